/*
 * GROUP constraint: runs getent on each node to look up the KeyData group. A node passes when the
 * returned name equals the key exactly.
 */
package oracle.ops.verification.framework.config;

import java.util.Hashtable;

import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;

/**
 * GROUP: the group (KeyData) must exist on the nodes.
 */
public class GroupConstraint extends SimpleConstraint
{
  public GroupConstraint(Hashtable ht) throws InvalidConstraintDataException
  {
    super("GROUP", ht, true, false);
  }

  protected String getConstraintName()
  {
    return s_msgBundle.getMessage("1060", false);
  }

  protected boolean collect(String[] nodeList, ResultSet resultSet)
  {
    // Each ' in the name is rewritten as '\'' so the whole name stays one single-quoted shell
    // word; cut keeps only the group name field.
    return new GlobalExecution().runGenericCmd(nodeList, "getent group '" + m_key.replace("'", "'\\''") + "' | cut -d: -f1", resultSet);
  }

  protected void analyze(String node, Result result)
  {
    String actual = firstInfo(result);
    setOutcome(node, result, actual, actual.equals(m_key));
  }
}
