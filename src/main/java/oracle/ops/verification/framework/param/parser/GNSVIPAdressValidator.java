package oracle.ops.verification.framework.param.parser;

import java.util.List;

import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 *
 * GNSVIP option is in the form of a/b/c.
 *
 * a -- cluster name
 * b -- domain name
 * c -- resolvable IP address
 *
 * This validator is responsible for validating the correct format and infers
 * that configuration of GNS is required.
 *
 */
public class GNSVIPAdressValidator extends CLSyntaxValidator
{

  public void isValid(List<String> clTokens, CLCommand command)
      throws InvalidCLException
  {

    String optionValue = command.getValue();
    // "a/b/c" gives three parts and passes; "a//c" has three parts but an empty one and fails.
    // split drops trailing empty strings, so "a/b/" yields two parts.
    String[] addressArray = optionValue.split("/");
    
    if (addressArray.length != 3)
    {
      throw new InvalidCLException(s_msgBundle.getMessage("5203", true,
                                           new String[] {optionValue,
                                                         command.getDisplayText()}));
    }
    
    for (String addrPart : addressArray)
    {
      if (addrPart.trim().length() == 0)
      {
        throw new InvalidCLException(s_msgBundle.getMessage("5203", true,
                                             new String[] {optionValue,
                                                           command.getDisplayText()}));
      }
    }
    
    // A non-empty full address also turns on GNS configuration, as a side effect of validation.
    if (VerificationUtil.isStringGood(CVUVariables.
        getValue(CVUVariableConstants.GNS_VIP_FULL_ADDRESS)))
    {
      CVUVariables.setValue(CVUVariableConstants.CONFIGURE_GNS, "TRUE");
    }

  }

}
