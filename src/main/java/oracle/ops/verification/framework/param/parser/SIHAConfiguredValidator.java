/*
 * Rejects the command line with message 5202 unless HA is reported as configured; the tokens and
 * the command object are not examined.
 */
package oracle.ops.verification.framework.param.parser;

import java.util.List;

import oracle.ops.verification.framework.util.VerificationUtil;

public class SIHAConfiguredValidator extends CLSyntaxValidator
{
  /**
   * Validates whether HA is configured or not.
   */
  @Override
  public void isValid (List<String> clTokens, CLCommand command) throws InvalidCLException
  {
    if(!VerificationUtil.isHAConfigured()) {
      throw new InvalidCLException(s_msgBundle.getMessage("5202", true));
    }
  }
}
