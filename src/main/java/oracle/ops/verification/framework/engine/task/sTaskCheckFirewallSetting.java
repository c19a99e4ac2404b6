/*
 * Runs one systemctl query per node that covers both services. Each node is judged only by the
 * state words printed back, not by the run's exit status. Every node gets a status in the caller's
 * result set and a row in the printed table, and the return value reflects the whole set after
 * setStatus.
 */
package oracle.ops.verification.framework.engine.task;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The platform side of the firewall check: a firewall service running on a node can block the
 * cluster's private traffic, so on Linux the firewall services (firewalld, iptables) should not
 * be active.
 */
public class sTaskCheckFirewallSetting
{
  private static MessageBundle s_gMsgBundle = VerificationUtil.getMessageBundle("Prvg");

  static final String[] SERVICES = { "firewalld", "iptables" };

  private String[] m_nodeList;

  public sTaskCheckFirewallSetting(String[] nodeList)
  {
    m_nodeList = nodeList;
  }

  /**
   * Status 1 for the nodes where no firewall service is active, 3 where one is, 2 where this
   * could not be told.
   */
  public boolean performTask(ResultSet resultSet)
  {
    ReportUtil.sureprintln(getDefaultElementName());
    ResultSet runs = new ResultSet();
    // The command is "systemctl is-active firewalld iptables", which prints one state line per
    // unit, so a node answers with up to two words.
    new GlobalExecution().runGenericCmd(m_nodeList,
      "systemctl is-active " + String.join(" ", SERVICES), runs);
    ReportUtil.writeColHeaders(ReportUtil.NODENAME, ReportUtil.STATUS);
    for (String node : m_nodeList)
    {
      Result r = runs.getResult(node);
      // The output lines are read from the second entry of the result's info set, so a missing
      // result or one with fewer than two entries is recorded as undetermined (status 2).
      if (r == null || r.getResultInfoSet().size() < 2)
      {
        resultSet.addResult(node, Result.OPERATION_FAILED);
        ReportUtil.writeRecord(node, ReportUtil.UNKNOWN);
        continue;
      }
      String[] states = (String[]) r.getResultInfoSet().get(1);
      boolean active = false;
      boolean answered = false;
      for (String state : states)
      {
        String s = state.trim();
        // A node counts as answered when any line is a known state word. For example, {"inactive",
        // "unknown"} is answered and not active, so the node passes, while lines with no known
        // word give status 2.
        answered |= s.equals("active") || s.equals("inactive") || s.equals("unknown")
                    || s.equals("failed");
        // One active service is enough to fail the node: {"active", "inactive"} gives status 3
        // with message 13559.
        active |= s.equals("active");
      }
      if (!answered)
      {
        resultSet.addResult(node, Result.OPERATION_FAILED);
        ReportUtil.writeRecord(node, ReportUtil.UNKNOWN);
      }
      else if (active)
      {
        resultSet.addResult(node, Result.VERIFICATION_FAILED);
        resultSet.addErrorDescription(node, new ErrorDescription(
          s_gMsgBundle.getMessage("13559", true, new String[] { node })));
        ReportUtil.writeRecord(node, ReportUtil.FAILED);
      }
      else
      {
        resultSet.addResult(node, Result.OPERATION_SUCCESSFUL);
        ReportUtil.writeRecord(node, ReportUtil.PASSED);
      }
    }
    resultSet.setStatus();
    return resultSet.allSuccess();
  }

  public String getDefaultElementName()
  {
    return s_gMsgBundle.getMessage("13560", false);
  }

  public String getDefaultDescription()
  {
    return s_gMsgBundle.getMessage("13561", false);
  }
}
