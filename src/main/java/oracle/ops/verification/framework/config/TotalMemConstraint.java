/*
 * TOTALMEM constraint: collects each node's total memory. A node passes when it compares at least
 * equal to RefData parsed as a StorageSize, e.g. 4GB against "2GB" passes.
 */
package oracle.ops.verification.framework.config;

import java.util.Hashtable;
import oracle.cluster.verification.StorageSize;
import oracle.cluster.verification.VerificationException;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;

/**
 * TOTALMEM: the nodes must have the total memory of RefData (e.g. "2GB").
 */
public class TotalMemConstraint extends SimpleConstraint
{
  public TotalMemConstraint(Hashtable ht) throws InvalidConstraintDataException
  {
    super("TOTALMEM", ht, false, true);
  }

  protected String getConstraintName()
  {
    return s_msgBundle.getMessage("1051", false);
  }

  protected boolean collect(String[] nodeList, ResultSet resultSet)
  {
    // A required size of 0 goes to the helper, so the comparison with RefData is made in analyze.
    return new GlobalExecution().checkMemory(nodeList, 0L, resultSet, false);
  }

  protected void analyze(String node, Result result)
  {
    StorageSize available = (StorageSize) result.getResultInfoSet().firstElement();
    try
    {
      setOutcome(node, result, available.toString(),
                 available.compareTo(StorageSize.parseStorageSize(m_required)) >= 0);
    }
    catch (VerificationException e)
    {
      // An unparsable RefData marks the node OPERATION_FAILED without recording values or an error
      // description.
      result.setStatus(Result.OPERATION_FAILED);
    }
  }
}
