/*
 * Prompts on the console for root-automation credentials, using the root method when its variable
 * is set and sudo otherwise, with the sudo user and pbrun location taken from the shared CVU
 * variables. Both failure types from the credential read are logged, traced and rethrown as a
 * command-line error, so a bad entry stops validation.
 */
package oracle.ops.verification.framework.param.parser;

import java.util.List;

import oracle.cluster.install.ConfigurationSetup;
import oracle.cluster.util.ConsoleUtilException;
import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.RootAutomationUtility;
import oracle.ops.verification.framework.util.VerificationLogData;
import oracle.ops.verification.framework.util.VerificationUtil;

public class RootUserPasswordValidator extends CLSyntaxValidator
{
  /**
   * Reads the root automation credentials from the CLI, using the root method
   * if it was requested and sudo otherwise.
   */
  @Override
  public void isValid(List<String> clTokens, CLCommand command) throws InvalidCLException
  {
    
    String rootAutomationMethodRoot = CVUVariables.getValue(CVUVariableConstants.CONFIG_METHOD_ROOT);
    String pbRunLocPath = CVUVariables.getValue(CVUVariableConstants.SUDO_PBRUN_LOC);
    String rootUserName = CVUVariables.getValue(CVUVariableConstants.SUDO_USER);
    
    // Sudo is the default; any usable value in the root-method variable switches to root, whatever
    // that value is.
    ConfigurationSetup.ConfigMethod configMethod = ConfigurationSetup.ConfigMethod.SUDO;
    if (VerificationUtil.isStringGood(rootAutomationMethodRoot))
      configMethod = ConfigurationSetup.ConfigMethod.ROOT;
    try
    {      
      RootAutomationUtility.readUserCredentialsCLI(configMethod, pbRunLocPath, rootUserName);
    }
    catch (VerificationException ve)
    {
      VerificationLogData.logError("VerificationException:" +  ve.getMessage()  + Trace.getStackTrace(ve));
      Trace.out(ve.getMessage());
      Trace.stackTrace(ve);
      // The verification error's own message becomes the command-line error text.
      String errMsg = ve.getMessage();
      throw new InvalidCLException (errMsg);
    }
    catch (ConsoleUtilException ce)
    {
      VerificationLogData.logError("ConsoleUtilException:" +  ce.getMessage()+ Trace.getStackTrace(ce));
      Trace.stackTrace(ce);
      // Console failures get a generic message naming the chosen method, for example ROOT, and the
      // underlying message goes only to the log and trace.
      String errMsg = s_gMsgBundle.getMessage("9003", true, new String[] {configMethod.name()});
      VerificationLogData.logError(errMsg);
      throw new InvalidCLException(errMsg);
    }
    
  }

}
