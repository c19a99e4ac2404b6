package oracle.ops.verification.framework.engine.task;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.ASMUtils;
import oracle.ops.verification.framework.util.ASMUtilsException;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The platform side of the upgrade check of the ASM discovery string: before an upgrade the
 * running ASM must have its disk discovery string set, since the upgraded release does not
 * look where the old default did.
 */
public class sTaskUpgCheckASMDiscoveryString
{
  private static MessageBundle s_gMsgBundle = VerificationUtil.getMessageBundle("Prvg");

  private String[] m_nodeList;
  private boolean m_siha = false;
  /**
   * Package-private so the task can read the statuses and errors after performTask.
   */
  ResultSet m_resultSet = new ResultSet();

  public sTaskUpgCheckASMDiscoveryString(String[] nodeList)
  {
    m_nodeList = nodeList;
  }

  /**
   * The stack being upgraded is a single-node one (its home is the HA home).
   */
  public void setSIHAMode()
  {
    m_siha = true;
  }

  /**
   * Status 1 on the nodes when ASM's discovery string is set, 3 when it is empty, 2 when it
   * cannot be read.
   */
  public boolean performTask()
  {
    ReportUtil.sureprintln(s_gMsgBundle.getMessage("13554", false));
    // For a single-node stack ASM is asked with the HA home's release, otherwise with the
    // cluster's active version.
    String version = m_siha ? VerificationUtil.getSIHAReleaseVersion()
                            : VerificationUtil.getCRSActiveVersion();
    try
    {
      // The discovery string is read once, and the same status goes to every node.
      String discovery = ASMUtils.getASMDiscoveryString(version);
      // A null, empty or blank string means it is not set (3).
      if (VerificationUtil.isStringGood(discovery))
        m_resultSet.addResult(m_nodeList, Result.OPERATION_SUCCESSFUL);
      else
      {
        m_resultSet.addResult(m_nodeList, Result.VERIFICATION_FAILED);
        m_resultSet.addErrorDescription(new ErrorDescription(
          s_gMsgBundle.getMessage("13555", true)));
      }
    }
    catch (ASMUtilsException e)
    {
      // A failure to read it gives every node 2, with the exception's message as the error.
      m_resultSet.addResult(m_nodeList, Result.OPERATION_FAILED);
      m_resultSet.addErrorDescription(new ErrorDescription(e.getMessage()));
    }
    // True only when the string was read and is set.
    return m_resultSet.allSuccess();
  }

  public String getDefaultElementName()
  {
    return s_gMsgBundle.getMessage("13556", false);
  }

  public String getDefaultDescription()
  {
    return s_gMsgBundle.getMessage("13557", false);
  }
}
