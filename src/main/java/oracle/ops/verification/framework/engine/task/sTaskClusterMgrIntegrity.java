package oracle.ops.verification.framework.engine.task;

import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The cluster manager check of the stacks before 11.2: the cluster synchronization services
 * daemon (ocssd.bin) must run on every node.
 */
public class sTaskClusterMgrIntegrity
{
  static final String CSS_DAEMON = "ocssd.bin";

  private TaskClusterMgrIntegrity m_task;

  public sTaskClusterMgrIntegrity(TaskClusterMgrIntegrity task)
  {
    m_task = task;
  }

  /**
   * Status 1 for the nodes where the daemon runs, 3 where it does not, 2 where this could not
   * be told.
   *
   * @return true when it runs on every node
   */
  public boolean performCheck()
  {
    String[] nodes = m_task.m_nodeList;
    ResultSet rs = m_task.m_resultSet;
    ResultSet alive = new ResultSet();
    new GlobalExecution().checkProcessAlive(nodes, CSS_DAEMON, alive);
    ReportUtil.writeColHeaders(ReportUtil.NODENAME, ReportUtil.RUNNING);
    for (String node : nodes)
    {
      Result r = alive.getResult(node);
      // A node with no result is counted as could not be told (2), not as the daemon being down.
      int status = r == null ? Result.OPERATION_FAILED : r.getStatus();
      rs.addResult(node, status);
      // Only a node where the daemon was found not running gets an error here. A node that could
      // not be asked gets a status but no message.
      if (status == Result.VERIFICATION_FAILED)
        rs.addErrorDescription(node, new ErrorDescription(Task.s_gMsgBundle.getMessage("13537",
          true, new String[] { CSS_DAEMON, node })));
      // The report column follows the status: 1 is YES, 3 is NO, anything else UNKNOWN.
      ReportUtil.writeRecord(node, status == Result.OPERATION_SUCCESSFUL ? ReportUtil.YES
                                 : status == Result.VERIFICATION_FAILED ? ReportUtil.NO
                                 : ReportUtil.UNKNOWN);
    }
    // The overall status is set from the node results before it is read.
    rs.setStatus();
    boolean ok = rs.allSuccess();
    VerificationUtil.traceAndLog("Cluster manager (" + CSS_DAEMON + ") running everywhere: " + ok);
    return ok;
  }
}
