/*
 * Resolves the response file named in the shared CVU variables once the command line is parsed,
 * and turns any resolver failure into a command-line error so validation stops there. The token
 * list and command object are not read.
 */
package oracle.ops.verification.framework.param.parser;

import java.util.List;

import oracle.ops.verification.framework.param.ResponseConfigResolver;
import oracle.ops.verification.framework.param.VariableFileResolverException;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

public class ResponseFileValidator extends CLSyntaxValidator
{
  /**
   * If a response file was given, pass it to the response config resolver.
   * Resolver failures are reported as invalid command line.
   */
  @Override
  public void isValid (List<String> clTokens, CLCommand command) throws InvalidCLException
  {
    
    try
    {
      String responseFile = CVUVariables.getValue(CVUVariableConstants.RESP_FILE);
      // When the variable holds no usable value, no resolver is created and validation passes.
      if (VerificationUtil.isStringGood(responseFile))
      {
        ResponseConfigResolver responseConfigResolver = new ResponseConfigResolver();
        responseConfigResolver.resolve(responseFile,null,null);
      }
    }
    catch (VariableFileResolverException e)
    {
      throw new InvalidCLException(e.getMessage());
    }
  }

}
