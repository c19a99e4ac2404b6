/*
 * Checks that the user named by the constraint's key exists on each node: collect runs id -un for
 * that name on the nodes, and analyze compares what firstInfo takes from each node's result with
 * the key.
 */
package oracle.ops.verification.framework.config;

import java.util.Hashtable;

import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;

/**
 * USER: the user (KeyData) must exist on the nodes.
 */
public class UserConstraint extends SimpleConstraint
{
  public UserConstraint(Hashtable ht) throws InvalidConstraintDataException
  {
    super("USER", ht, true, false);
  }

  protected String getConstraintName()
  {
    return s_msgBundle.getMessage("1059", false);
  }

  protected boolean collect(String[] nodeList, ResultSet resultSet)
  {
    // Each single quote in the key becomes '\'' so the name stays one shell word, and stderr is
    // discarded.
    return new GlobalExecution().runGenericCmd(nodeList, "id -un '" + m_key.replace("'", "'\\''") + "' 2>/dev/null", resultSet);
  }

  protected void analyze(String node, Result result)
  {
    String actual = firstInfo(result);
    setOutcome(node, result, actual, actual.equals(m_key));
  }
}
