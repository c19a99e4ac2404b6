/*
 * SWAP constraint: collects each node's swap size. A node passes when it compares at least equal
 * to RefData parsed as a StorageSize, e.g. 2GB available against "1GB" passes.
 */
package oracle.ops.verification.framework.config;

import java.util.Hashtable;
import oracle.cluster.verification.StorageSize;
import oracle.cluster.verification.VerificationException;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;

/**
 * SWAP: the nodes must have the swap space of RefData (e.g. "1GB").
 */
public class SwapConstraint extends SimpleConstraint
{
  public SwapConstraint(Hashtable ht) throws InvalidConstraintDataException
  {
    // No KeyData is required, so the report's expected column shows RefData.
    super("SWAP", ht, false, true);
  }

  protected String getConstraintName()
  {
    return s_msgBundle.getMessage("1057", false);
  }

  protected boolean collect(String[] nodeList, ResultSet resultSet)
  {
    // A required size of 0 is handed to the helper; the comparison with RefData happens in
    // analyze.
    return new GlobalExecution().checkSwapSpace(nodeList, 0L, resultSet);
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
      result.setStatus(Result.OPERATION_FAILED);
    }
  }
}
