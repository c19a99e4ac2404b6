package oracle.ops.verification.framework.util;

import oracle.cluster.install.ConfigurationSetup;
import oracle.cluster.install.UserInfo;
import oracle.ops.mgmt.nls.MessageBundle;

/**
 * This is a container class to hold credentials which are related to root user.
 * The user credentials could be either root password, root password to execute
 * sudo commands or it could be root user name and password to use pbrun.
 */
public class RootUserCredentials {

  /**
   * All fields are static, so each new instance replaces the shared state; the last constructed
   * instance decides what every getter returns.
   */
  private static UserInfo m_userInfo = null;
  private static ConfigurationSetup.ConfigMethod m_execMode = null;
  private static boolean m_isRootAccessConfigured = false;
  private static String m_location = null;

  private static MessageBundle s_gMsgBundle = VerificationUtil.getMessageBundle("Prvg");

  public RootUserCredentials(ConfigurationSetup.ConfigMethod execMode, UserInfo creds) {
    m_userInfo = creds;
    m_execMode = execMode;
    m_isRootAccessConfigured = true;

    // Without an explicit location, SUDO and PBRUN both take the sudo path from CommandsUtil. In
    // ROOT mode the previous location is left unchanged.
    if ((m_execMode == ConfigurationSetup.ConfigMethod.SUDO) ||
      (m_execMode == ConfigurationSetup.ConfigMethod.PBRUN)) {
      // no location given, use the sudo location from CommandsUtil
      m_location = new CommandsUtil().getSudo();
    }
  }

  public RootUserCredentials(ConfigurationSetup.ConfigMethod execMode, UserInfo creds, String location) {
    m_userInfo = creds;
    m_execMode = execMode;
    m_location = location;
    m_isRootAccessConfigured = true;
  }

  public static boolean isRootCredentialsAvailable() {
    return m_isRootAccessConfigured;
  }

  /**
   * Each getter throws message 11304 until some instance has been constructed. Once set, the flag
   * is never cleared in this class.
   */
  public static ConfigurationSetup.ConfigMethod getRootExecutionMode()
    throws RootAutomationNotConfiguredException {
    if (!m_isRootAccessConfigured) throw new RootAutomationNotConfiguredException(s_gMsgBundle.getMessage("11304", true));
    return m_execMode;
  }

  public static UserInfo getRootUserCredentials() throws RootAutomationNotConfiguredException {
    if (!m_isRootAccessConfigured) throw new RootAutomationNotConfiguredException(s_gMsgBundle.getMessage("11304", true));
    return m_userInfo;
  }

  public static String getSudoPbrunLocation() throws RootAutomationNotConfiguredException {
    if (!m_isRootAccessConfigured) throw new RootAutomationNotConfiguredException(s_gMsgBundle.getMessage("11304", true));
    return m_location;
  }

}
