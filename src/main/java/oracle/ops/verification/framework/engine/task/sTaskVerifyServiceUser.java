package oracle.ops.verification.framework.engine.task;

import oracle.cluster.winsecurity.Credentials;
import oracle.cluster.winsecurity.User;
import oracle.cluster.winsecurity.WinSecurityFactory;
import oracle.cluster.winsecurity.WindowsSecurityException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The platform side of the check of the Oracle home's service user: a built-in account always
 * serves; any other user must exist, and for a database home already installed it must still
 * exist as the account (domain or local) the home was set up with.
 */
public class sTaskVerifyServiceUser
{
  private static MessageBundle s_gMsgBundle = VerificationUtil.getMessageBundle("Prvg");

  private String[] m_nodeList;
  private Credentials m_credentials;
  private ResultSet m_resultSet;
  private boolean m_isPostDBInst;

  public sTaskVerifyServiceUser(String[] nodeList, Credentials credentials, ResultSet resultSet,
                                boolean isPostDBInst)
  {
    m_nodeList = nodeList;
    m_credentials = credentials;
    m_resultSet = resultSet;
    m_isPostDBInst = isPostDBInst;
  }

  /**
   * Status 1 on the nodes when the service user serves, 3 when it does not, 2 when this could
   * not be told.
   */
  public boolean performTask()
  {
    // A built-in account passes on every node without any lookup.
    if (m_credentials.isUserBuiltinUser())
    {
      m_resultSet.addResult(m_nodeList, Result.OPERATION_SUCCESSFUL);
      return true;
    }
    // The name is used only in the failure message.
    String name = m_credentials.getUsername();
    try
    {
      User user = WinSecurityFactory.getInstance(VerificationUtil.getCVHome(),
                                                 VerificationUtil.getCVUSubDirPath())
        .getUser(m_credentials, new Version());
      // After a database install, a domain user must exist in the domain, and any other user must
      // exist as a local account. Before install, the user only has to exist.
      boolean ok = m_isPostDBInst ? (user.isUserDomainUser() ? user.isExists()
                                                             : user.isExistsLocalAccount())
                                  : user.isExists();
      if (ok)
      {
        m_resultSet.addResult(m_nodeList, Result.OPERATION_SUCCESSFUL);
        return true;
      }
      String msg = s_gMsgBundle.getMessage("13558", true, new String[] { name });
      // The user is looked up once, so every node gets the same status.
      m_resultSet.addResult(m_nodeList, Result.VERIFICATION_FAILED);
      m_resultSet.addErrorDescription(new ErrorDescription(msg));
      ReportUtil.printError(msg);
      return false;
    }
    catch (WindowsSecurityException e)
    {
      // A failed lookup gives every node 2. Its message is both recorded and printed.
      m_resultSet.addResult(m_nodeList, Result.OPERATION_FAILED);
      m_resultSet.addErrorDescription(new ErrorDescription(e.getMessage()));
      ReportUtil.printError(e.getMessage());
      return false;
    }
  }
}
