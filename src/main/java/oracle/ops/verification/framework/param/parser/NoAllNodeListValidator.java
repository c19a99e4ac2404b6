/*
 * Rejects the command line with message 3503, quoting the node list and the command's display
 * text, when the node list variable equals CLSyntax.STR_ALL ignoring case; a null node list
 * passes.
 */
package oracle.ops.verification.framework.param.parser;

import java.util.List;

import oracle.ops.verification.framework.param.CLSyntax;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;

public class NoAllNodeListValidator extends CLSyntaxValidator
{
  public void isValid(List<String> clTokens, CLCommand command)
      throws InvalidCLException
  {
    String nodeList = CVUVariables
        .getValue(CVUVariableConstants.NODE_LIST);

    if (CLSyntax.STR_ALL.equalsIgnoreCase(nodeList))
    {
      throw new InvalidCLException(s_msgBundle.getMessage("3503", false,
          new String[]
          { nodeList, command.getDisplayText() }));
    }

  }
}
