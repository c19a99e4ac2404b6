/*
 * Determines on the local node whether the current operating system user is a domain account,
 * using the Windows security API. The constructors, or init, read the user name from the user.name
 * property; performTask replaces it with the name reported by NativeSystem. initUserData then
 * classifies the account as local, domain, MSA or invalid. Domain and MSA accounts give status 1
 * and a true result. A local account gives status 4 and a warning. An invalid account or an API
 * failure gives status 2 and an error. The single Result is stored under m_localNode.
 */
package oracle.ops.verification.framework.engine.task;

import oracle.cluster.resources.PrCzMsgID;
import oracle.cluster.verification.SeverityType;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.winsecurity.Credentials;
import oracle.cluster.winsecurity.User;
import oracle.cluster.winsecurity.WinSecurityFactory;
import oracle.cluster.winsecurity.WindowsSecurityException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nativesystem.NativeException;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

public class TaskCurrentUserIsDomainUser extends Task
{
  /**
   * Holds the user.name property until performTask overwrites it with the native name, so messages
   * built later show whichever value was set last.
   */
  private String m_userName = null;

  /**
   * Builds the task from a verification task context
   * @param ctx
   */
  public TaskCurrentUserIsDomainUser(VerificationTaskContext ctx)
  {
    super(ctx);
  }

  /**
   * Reads the current user name from the system properties
   */
  @Override
  protected void init()
  {
    // The context constructor does not set the name itself, so isTaskApplicable depends on this
    // having run first.
    m_userName = System.getProperty("user.name");
  }

  /**
   * Assigned from init, check for reasonableness of the data before the task is considered applicable
   * @return boolean true if applicable, false if not
   * @throws VerificationException
   */
  @Override
  protected boolean isTaskApplicable() throws VerificationException
  {
    // The task is applicable only when VerificationUtil.isStringGood accepts the name read from
    // user.name.
    return  (VerificationUtil.isStringGood(m_userName));
  }

  public TaskCurrentUserIsDomainUser(String[] nodeList)
  {
    super(nodeList, null, 1);
    m_userName = System.getProperty("user.name");
  }

  public boolean performTask()
  {
    NativeSystem nativeSys = (new SystemFactory()).CreateSystem();
    String  domainName = "";
    String errorMsg = "";

    boolean ret = false;
    // Severity is set at run time, so it is IGNORABLE whichever constructor built the task.
    setSeverity(SeverityType.IGNORABLE);

    ReportUtil.blankln();
    ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("9996", false));

    // This line still shows the property-based name, because the native name is read only on the
    // next statement inside the try block.
    ReportUtil.println(s_msgBundle.getMessage("9999", false,
                                              new String[] { m_userName }));
    UserData userData = null;

    Result nodeRslt = new Result(m_localNode);

    try
    {
      m_userName = nativeSys.getCurrentUserName();
      userData = initUserData(m_userName);

      switch (userData.getUserAccountType())
      {
        case LOCAL_USER :
          Trace.out("User '" + m_userName + "' is local user");
          // The same 10510 text is stored as an error description here and printed as a warning
          // below, so status 4 does not go through the error print path.
          nodeRslt.setStatus(4);
          nodeRslt.addErrorDescription(new ErrorDescription(s_gMsgBundle.getMessage("10510", true,
              new String[] { m_userName })));
          break;
        case DOMAIN_USER :
        case MSA_USER:
          domainName = userData.getUser().getDomainname();
          nodeRslt.setStatus(1);
          break;
        case INVALID_USER :
          // Throwing here sends an unclassified account through the same catch path as real API
          // failures, which produces message 10000 with the user name and status 2.
          throw new WindowsSecurityException(PrCzMsgID.CHECK_USER_TYPE_FAILED, new Object[] { m_userName });
      }
    }
    catch (WindowsSecurityException wse)
    {
      Trace.out(wse);
      errorMsg = s_msgBundle.getMessage("10000", true, new String[] { m_userName,
          wse.getMessage() });
      nodeRslt.setStatus(2);
      ErrorDescription errorDesc = new ErrorDescription(errorMsg);
      nodeRslt.addErrorDescription(errorDesc);
    }
    catch (NativeException ne)
    {
      Trace.out(ne);
      errorMsg = ne.getMessage();
      nodeRslt.setStatus(2);
      ErrorDescription errorDesc = new ErrorDescription(errorMsg);
      nodeRslt.addErrorDescription(errorDesc);
    }

    // Only status 1 sets ret to true. Status 4 is reported as a warning but still makes
    // performTask return false.
    if(nodeRslt.getStatus() == 2)
    {
      ReportUtil.printError(errorMsg);
    }
    else if(nodeRslt.getStatus() == 1)
    {
      ReportUtil.printResult(s_msgBundle.getMessage("9997", false,
          new String[] { m_userName, domainName }));
      ret = true;
    }
    else if(nodeRslt.getStatus() == 4)
    {
      ReportUtil.printWarning(s_gMsgBundle.getMessage("10510", true,
          new String[] { m_userName }));
    }
    // The result is recorded on every path, including after a caught exception.
    m_resultSet.addResult(m_localNode, nodeRslt);
    return ret;
  }

  /**
   * initUserData
   *
   * @param userName String
   * @return userData UserData
   */
  private UserData initUserData(String userName) throws WindowsSecurityException
  {
    // initalize the user object
    String srcloc = VerificationUtil.getCVHome();
    String destloc = VerificationUtil.getDestLoc();
    Trace.out("getting winsecurity factory and user");
    // The factory is built from the CV home and the destination location, and the user is looked
    // up with a default Version.
    WinSecurityFactory wsecFac = WinSecurityFactory.getInstance(srcloc, destloc);
    Credentials credentials = new Credentials(userName);
    User user = wsecFac.getUser(credentials, new Version());
    // The account stays INVALID_USER when the user does not exist.
    UserAccountType userAccountType = UserAccountType.INVALID_USER;

    // The three tests are separate ifs, so a later match overrides an earlier one: a local account
    // wins over MSA, and MSA wins over domain. For example, a domain user that also has a local
    // account is classified as LOCAL_USER.
    if (user.isExists())
    {
      if (user.isUserDomainUser())
      {
        userAccountType = UserAccountType.DOMAIN_USER;
      }
      if (user.isUserMSA())
      {
        userAccountType = UserAccountType.MSA_USER;
      }
      if (user.isExistsLocalAccount())
      {
        userAccountType = UserAccountType.LOCAL_USER;
      }
    }
    else
    {
      Trace.out("User " + userName + " was not found to be valid user");
    }

    return new UserData(user, userAccountType);
  }

  private enum UserAccountType
  {
    LOCAL_USER, DOMAIN_USER, MSA_USER, INVALID_USER
  };

  /**
   * UserData. Internal class to store the user object and the classification of
   * the user.
   */
  private class UserData
  {
    User            m_userObj;
    UserAccountType m_userAccountType;

    private UserData(User user, UserAccountType userAccountType)
    {
      m_userObj = user;
      m_userAccountType = userAccountType;
    }

    User getUser()
    {
      return m_userObj;
    }

    UserAccountType getUserAccountType()
    {
      return m_userAccountType;
    }
  }

  /**
   * Element name and description both return message 9999 with the current user name, so the two
   * are identical.
   */
  public String getDefaultElementName()
  {
    return s_msgBundle.getMessage("9999", false,
        new String[]{m_userName});
  }

  public String getDefaultDescription()
  {
    return s_msgBundle.getMessage("9999", false,
        new String[]{m_userName});
  }
}
