/*
 * Runs olsnodes from the clusterware home on every node, keeps the first word of each listed line
 * as a node name, and compares each node's set with the set of the first node that answered. A
 * node passes only when its set equals that reference and holds every node being checked. Results
 * and errors go into the task's own result set.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The platform side of the cluster integrity check: every node must see the same cluster, the
 * nodes that olsnodes of the clusterware home lists there being the same on all of them, and
 * every node checked being among them.
 */
public class sTaskClusterIntegrity
{
  private TaskClusterIntegrity m_task;

  public sTaskClusterIntegrity(TaskClusterIntegrity task)
  {
    m_task = task;
  }

  /**
   * @return true when every node sees the same cluster, which holds every node checked
   */
  public boolean performCheck()
  {
    String[] nodes = m_task.m_nodeList;
    ResultSet rs = m_task.m_resultSet;
    String home = VerificationUtil.getCRSHome();
    // Without a clusterware home, nothing is run remotely: every node gets status 2, and one error
    // with no node is added and printed.
    if (home == null)
    {
      String msg = Task.s_msgBundle.getMessage("5301", true);
      rs.addResult(nodes, Result.OPERATION_FAILED);
      rs.addErrorDescription(new ErrorDescription(msg));
      ReportUtil.printError(msg);
      return false;
    }
    ResultSet lists = new ResultSet();
    new GlobalExecution().runGenericCmd(nodes, home + VerificationUtil.FSEP + "bin"
                                               + VerificationUtil.FSEP + "olsnodes", lists);
    TreeSet<String> reference = null;
    String refNode = null;
    for (String node : nodes)
    {
      Result r = lists.getResult(node);
      if (r == null || r.getStatus() != Result.OPERATION_SUCCESSFUL
          || r.getResultInfoSet().size() < 2)
      {
        rs.addResult(node, Result.OPERATION_FAILED);
        // The run's own errors are copied so the report shows why a node could not list the
        // cluster.
        for (Object err : r == null ? new java.util.ArrayList<Object>() : r.getErrors())
          rs.addErrorDescription(node, (ErrorDescription) err);
        continue;
      }
      TreeSet<String> seen = new TreeSet<String>();
      for (String line : (String[]) r.getResultInfoSet().get(1))
        if (VerificationUtil.isStringGood(line))
          seen.add(line.trim().split("\\s+")[0]);
      // The reference is the first node in list order whose listing succeeded; nodes that failed
      // before it never become the reference.
      if (reference == null)
      {
        reference = seen;
        refNode = node;
      }
      List<String> checked = Arrays.asList(nodes);
      // With nodes {a,b}, where a lists {a,b} and b lists {a,b,c}, b fails even though it holds
      // both checked nodes, because its set differs from a's. If the reference itself lacks a
      // checked node, it fails, and so does every node matching it.
      if (seen.equals(reference) && seen.containsAll(checked))
        rs.addResult(node, Result.OPERATION_SUCCESSFUL);
      else
      {
        rs.addResult(node, Result.VERIFICATION_FAILED);
        rs.addErrorDescription(node, new ErrorDescription(Task.s_gMsgBundle.getMessage("13550",
          true, new String[] { node, VerificationUtil.strCollection2String(seen, ","), refNode,
                               VerificationUtil.strCollection2String(reference, ",") })));
      }
    }
    rs.setStatus();
    return rs.allSuccess();
  }
}
