/*
 * SPACE constraint: collects the free bytes at the KeyData location on each node. A node passes
 * when that amount, as a StorageSize in bytes, compares at least equal to the size parsed from
 * RefData.
 */
package oracle.ops.verification.framework.config;

import java.util.Hashtable;
import oracle.cluster.verification.StorageSize;
import oracle.cluster.verification.StorageUnit;
import oracle.cluster.verification.VerificationException;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;

/**
 * SPACE: the location (KeyData) must have the free space of RefData (e.g. "1GB").
 */
public class SpaceConstraint extends SimpleConstraint
{
  public SpaceConstraint(Hashtable ht) throws InvalidConstraintDataException
  {
    super("SPACE", ht, true, true);
  }

  protected String getConstraintName()
  {
    return s_msgBundle.getMessage("1056", false);
  }

  protected boolean collect(String[] nodeList, ResultSet resultSet)
  {
    return new GlobalExecution().getSpaceCmd(nodeList, m_key, resultSet);
  }

  protected void analyze(String node, Result result)
  {
    // The helper's first result information is taken as the free space in bytes, held as a Long.
    long free = (Long) result.getResultInfoSet().firstElement();
    StorageSize required;
    try
    {
      required = StorageSize.parseStorageSize(m_required);
    }
    catch (VerificationException e)
    {
      // An unparsable RefData marks the node OPERATION_FAILED and skips setOutcome, so no values
      // or error description are recorded.
      result.setStatus(Result.OPERATION_FAILED);
      return;
    }
    StorageSize available = new StorageSize(free, StorageUnit.BYTE);
    setOutcome(node, result, available.toString(), available.compareTo(required) >= 0);
  }
}
