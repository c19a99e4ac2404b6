package oracle.ops.verification.framework.engine.task;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The platform side of the check of the high availability services daemon (ohasd): when the
 * daemon is down on a node, looks at how the node is set up to start it. On Linux the init
 * script /etc/init.d/init.ohasd must exist and init must start it (an inittab entry running it,
 * or the systemd unit oracle-ohasd.service being enabled).
 */
public class sTaskOhasdIntegrity
{
  private static MessageBundle s_gMsgBundle = VerificationUtil.getMessageBundle("Prvg");

  static final String INIT_SCRIPT = "/etc/init.d/init.ohasd";
  static final String SYSTEMD_UNIT = "oracle-ohasd.service";

  private TaskOhasdIntegrity m_task;

  public sTaskOhasdIntegrity(TaskOhasdIntegrity task)
  {
    m_task = task;
  }

  /**
   * Records in the result set what is missing on the node for the daemon to be started.
   */
  public void checkOhasdConfig(String node, ResultSet resultSet)
  {
    // Only error descriptions are added here. The node's status is left to the caller, and a node
    // can get both errors.
    GlobalExecution exec = new GlobalExecution();
    ResultSet script = new ResultSet();
    exec.checkFileExistence(new String[] { node }, INIT_SCRIPT, script);
    // A node with no result counts as lacking the script.
    if (script.getResult(node) == null
        || script.getResult(node).getStatus() != Result.OPERATION_SUCCESSFUL)
      resultSet.addErrorDescription(node, new ErrorDescription(
        s_gMsgBundle.getMessage("13548", true, new String[] { INIT_SCRIPT, node })));

    ResultSet started = new ResultSet();
    // systemctl runs only when inittab has no init.ohasd entry, and exits 0 only when the unit is
    // enabled. 2>/dev/null hides the error from a missing inittab.
    exec.runGenericCmd(new String[] { node },
      "grep -q 'init.ohasd' /etc/inittab 2>/dev/null || systemctl is-enabled " + SYSTEMD_UNIT,
      started);
    Result r = started.getResult(node);
    String out = (r == null || r.getResultInfoSet().isEmpty()) ? null
      : String.valueOf(r.getResultInfoSet().firstElement());
    // No answer is reported the same way as the daemon not being set up to start.
    if (out == null || !VerificationUtil.fetchVerificationStatus(out))
      resultSet.addErrorDescription(node, new ErrorDescription(
        s_gMsgBundle.getMessage("13549", true, new String[] { INIT_SCRIPT, node })));
  }
}
