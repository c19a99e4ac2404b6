/*
 * Reads the Windows service user's password from the console and stores it in the shared CVU
 * variables. The user name comes from its variable. When that is unset, it comes from the home
 * named by the ORACLE_HOME variable, found through a security factory built from the CVU home and
 * destination locations. A failure in either step becomes a command-line error carrying the
 * original message.
 */
package oracle.ops.verification.framework.param.parser;

import java.util.List;

import oracle.cluster.util.ConsoleUtil;
import oracle.cluster.util.ConsoleUtilException;
import oracle.cluster.winsecurity.Home;
import oracle.cluster.winsecurity.WinSecurityFactory;
import oracle.cluster.winsecurity.WindowsSecurityException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

public class ServiceUserPasswordValidator extends CLSyntaxValidator
{

  /*
   * Get the service user name if specified, if not get it from the Oracle home.
   * Then read the service user password from the console.
   */
  @Override
  public void isValid(List<String> clTokens, CLCommand command) throws InvalidCLException
  {
    String serviceUser = CVUVariables.getValue(CVUVariableConstants.SERVICE_USER.name());
    ConsoleUtil consoleUtil = new ConsoleUtil();
    if (!VerificationUtil.isStringGood(serviceUser))
    {
      String destloc = VerificationUtil.getDestLoc();
      String srcloc = VerificationUtil.getCVHome();
      String oracleHome = CVUVariables.getValue(CVUVariableConstants.ORACLE_HOME);
      try
      {
        WinSecurityFactory wsecFac = WinSecurityFactory.getInstance(srcloc, destloc);
        // The home is looked up with a default-constructed Version.
        Home home = wsecFac.getHome(oracleHome, new Version());
        serviceUser = home.getServiceUserFromHomePath().getUsername();
      }
      catch (WindowsSecurityException e)
      {
        Trace.out("WindowsSecurityException " + e.getMessage());
        Trace.out(e);
        throw new InvalidCLException(e.getMessage());
      } 

    }
    try
    {
      // The prompt shows the resolved user, whether that name came from the variable or from the
      // home lookup.
      String passwdMessage = s_msgBundle.getMessage("1048", false, new String[] { serviceUser });
      String s_password = new String(consoleUtil.readPassword(passwdMessage));      
      // The password is kept as a String in the shared variables, where later validators or checks
      // can read it by this key.
      CVUVariables.setValue(CVUVariableConstants.SERVICEPWD, s_password);
    }
    catch (ConsoleUtilException e)
    {
      Trace.out("Console util failed" + e.getMessage());
      Trace.out(e);
      throw new InvalidCLException(e.getMessage());
    }
  }


}
