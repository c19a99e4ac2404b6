/*
 * Reads the RELEASE variable and fails validation with message 3563, naming that release, when the
 * release is earlier than 12.1. The tokens and the command object are unused.
 */
package oracle.ops.verification.framework.param.parser;

import java.util.List;

import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

public class ServiceUserReleaseValidator extends CLSyntaxValidator
{

  @Override
  public void isValid(List<String> clTokens, CLCommand command) throws InvalidCLException
  {
    String release= CVUVariables.getValue(CVUVariableConstants.RELEASE.name());
    // the release may be unset; only a given release older than 12.1 is rejected
    if(VerificationUtil.isStringGood(release) && VerificationUtil.isVersionPre(release, "12.1"))
    {
      // For example, release 11.2 fails here, and 11.2 is inserted into the message.
      throw new InvalidCLException(s_msgBundle.getMessage("3563",true, new String [] {release}));
    }
    
  }


}
