/*
 * Accepts the command line when no configuration file is set; otherwise it runs
 * InstallConfigResolver over the file named in CONF_FILE and turns a resolver failure into
 * InvalidCLException with the resolver's message.
 */
package oracle.ops.verification.framework.param.parser;

import java.util.List;

import oracle.ops.verification.framework.param.InstallConfigResolver;
import oracle.ops.verification.framework.param.VariableFileResolverException;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

public class ConfigFileValidator extends CLSyntaxValidator
{
  /**
   * Method to validate whether configuration file is accessible or not.
   * 
   */
  public void isValid(List<String> clTokens, CLCommand command)
      throws InvalidCLException
  {
    try
    {
      String configFile = CVUVariables.getValue(CVUVariableConstants.CONF_FILE);
      if (VerificationUtil.isStringGood(configFile))
      {
        InstallConfigResolver installConfigResolver = new InstallConfigResolver();
        // Only whether resolve throws matters here; nothing it produces is kept.
        installConfigResolver.resolve(configFile, null, null);

      }
    }
    catch (VariableFileResolverException e)
    {
      throw new InvalidCLException(e.getMessage());
    }
  }

}
