/*
 * Throws InvalidCLException with message 5201 from the inherited bundle when VerificationUtil
 * reports that CRS is not configured.
 */
package oracle.ops.verification.framework.param.parser;

import java.util.List;

import oracle.ops.verification.framework.util.VerificationUtil;

public class CRSConfiguredValidator extends CLSyntaxValidator
{

  public void isValid(List<String> clTokens, CLCommand command)
      throws InvalidCLException
  {
    if (!VerificationUtil.isCRSConfigured())
      throw new InvalidCLException(s_msgBundle.getMessage("5201", true));
  }
}
