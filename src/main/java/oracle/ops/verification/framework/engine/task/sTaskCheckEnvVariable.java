package oracle.ops.verification.framework.engine.task;

import java.util.Hashtable;
import java.util.Vector;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The platform side of the environment variable check: the variable is looked up in the
 * environment the remote shell gives on each node ("printenv NAME").
 */
public class sTaskCheckEnvVariable
{
  private TaskCheckEnvVariable m_task;

  public sTaskCheckEnvVariable(TaskCheckEnvVariable task)
  {
    m_task = task;
  }

  /**
   * Looks the task's variable up on its nodes. A node where the variable must be set fails
   * (status 3) when it is not, or when a maximum length is given and the value is longer; a
   * node where it must not be set fails when it is. The nodes where it is set, where it is not,
   * and where it is too long go to the lists; with a maximum length, every node's length (0 when
   * not set) goes to the table.
   *
   * @return true when the check passed on every node
   */
  public boolean checkEnvVariable(Hashtable<String, Integer> maxVarLenOnNode,
                                  Vector<String> varSetNodes, Vector<String> varNotSetNodes,
                                  Vector<String> lenExceedNodes, ResultSet resultSet)
  {
    String[] nodes = m_task.m_nodeList;
    String name = m_task.m_envVarName;
    ResultSet lookup = new ResultSet();
    // The variable is read in the environment the remote command gets, not the local one.
    new GlobalExecution().runGenericCmd(nodes, "printenv " + name, lookup);

    boolean passed = true;
    for (String node : nodes)
    {
      Result r = lookup.getResult(node);
      // The first output element carries the encoded execution result and value. No result or no
      // output counts as not run.
      String out = (r == null || r.getResultInfoSet().isEmpty()) ? null
        : String.valueOf(r.getResultInfoSet().firstElement());
      if (out == null || !VerificationUtil.fetchExecResult(out))
      {
        resultSet.addResult(node, Result.OPERATION_FAILED);
        // With a maximum length, nodes that could not be asked still appear in the table, with
        // length 0.
        if (m_task.m_maxLength > 0)
          maxVarLenOnNode.put(node, 0);
        // A node that could not be asked fails the whole check, as does status 3.
        passed = false;
        continue;
      }
      boolean isSet = VerificationUtil.fetchVerificationStatus(out);
      String value = isSet ? VerificationUtil.fetchVerificationValue(out) : null;
      // The length is of the trimmed value; " /u01 " counts 4. An unset variable counts 0.
      int length = value == null ? 0 : value.trim().length();
      Trace.out("Variable " + name + " on node " + node + ": set=" + isSet + " length=" + length);
      if (m_task.m_maxLength > 0)
        maxVarLenOnNode.put(node, length);
      if (isSet)
        varSetNodes.add(node);
      else
        varNotSetNodes.add(node);

      boolean ok;
      if (m_task.m_set)
      {
        ok = isSet;
        // The length limit applies only when the variable must be set and the maximum is above 0.
        // A node too long stays in the list of nodes where it is set.
        if (ok && m_task.m_maxLength > 0 && length > m_task.m_maxLength)
        {
          lenExceedNodes.add(node);
          ok = false;
        }
      }
      else
        ok = !isSet;
      resultSet.addResult(node, ok ? Result.OPERATION_SUCCESSFUL : Result.VERIFICATION_FAILED);
      passed &= ok;
    }
    return passed;
  }
}
