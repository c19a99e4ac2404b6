/*
 * ALIVE constraint: asks each node whether the KeyData process is running. A node passes exactly
 * when its helper result came back successful, with the first result information reported as the
 * actual value.
 */
package oracle.ops.verification.framework.config;

import java.util.Hashtable;

import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;

/**
 * ALIVE: the daemon (KeyData) must run on the nodes.
 */
public class DaemonAliveConstraint extends SimpleConstraint
{
  public DaemonAliveConstraint(Hashtable ht) throws InvalidConstraintDataException
  {
    super("ALIVE", ht, true, false);
  }

  protected String getConstraintName()
  {
    return s_msgBundle.getMessage("1058", false);
  }

  protected boolean collect(String[] nodeList, ResultSet resultSet)
  {
    // The helper's boolean is ignored by applyConstraint; only the per-node results matter.
    return new GlobalExecution().checkProcessAlive(nodeList, m_key, resultSet);
  }

  protected void analyze(String node, Result result)
  {
    setOutcome(node, result, firstInfo(result), result.getStatus() == Result.OPERATION_SUCCESSFUL);
  }
}
