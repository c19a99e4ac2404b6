/*
 * REGENTRY constraint: runs reg query on the KeyData key on each node. A node passes when the
 * command succeeded and produced some output.
 */
package oracle.ops.verification.framework.config;

import java.util.Hashtable;

import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;

/**
 * REGENTRY: the registry key (KeyData) of Windows must exist on the nodes.
 */
public class RegKeyConstraint extends SimpleConstraint
{
  public RegKeyConstraint(Hashtable ht) throws InvalidConstraintDataException
  {
    super("REGENTRY", ht, true, false);
  }

  protected String getConstraintName()
  {
    return s_msgBundle.getMessage("1061", false);
  }

  protected boolean collect(String[] nodeList, ResultSet resultSet)
  {
    return new GlobalExecution().runGenericCmd(nodeList, "reg query \"" + m_key + "\"", resultSet);
  }

  protected void analyze(String node, Result result)
  {
    String actual = firstInfo(result);
    // Both conditions are needed: a successful status with empty output fails the node, and so
    // does output from a failed query.
    setOutcome(node, result, actual, result.getStatus() == Result.OPERATION_SUCCESSFUL && actual.length() > 0);
  }
}
