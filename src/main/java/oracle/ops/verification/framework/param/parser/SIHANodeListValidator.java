/*
 * Checks the command's node-list value against the HA setup. When HA is off, or no value is given,
 * any list passes.
 */
package oracle.ops.verification.framework.param.parser;

import java.util.List;

import oracle.ops.verification.framework.param.CLSyntax;
import oracle.ops.verification.framework.util.VerificationUtil;

public class SIHANodeListValidator extends CLSyntaxValidator
{
  @Override
  public void isValid (List<String> clTokens, CLCommand command) throws InvalidCLException
  {
    String nodeListStr = command.getValue();
    
    // when HA is configured, the node list may hold at most one node
    if (VerificationUtil.isHAConfigured() &&  nodeListStr != null) {
      String [] nodelist = nodeListStr.split(CLSyntax.DELIMETER);
      // A value without the delimiter splits into one element and passes, and so does an empty
      // string.
      if(nodelist.length > 1) {
        throw new InvalidCLException(s_gMsgBundle.getMessage("5741", true));
      }
    }
  }
}
