package oracle.ops.verification.framework.param.parser;

import java.util.List;

import oracle.ops.verification.framework.param.CLSyntax;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;

public class ReferenceNodeValidator extends CLSyntaxValidator
{

  /* Checks that the reference node passed in on command line is a single value
      * and that it is not part of the node list.
      */

  @Override
  public void isValid (List<String> clTokens, CLCommand command) throws InvalidCLException
  {
    String referenceNode=CVUVariables.getValue(CVUVariableConstants.REFERENCE_NODE);
    
    // The reference node must hold exactly one value.
    if(!assertSingleValue(referenceNode))
    {
        throw new InvalidCLException(s_msgBundle.getMessage("1013",false));
    }
    
    String[] nodelist=CVUVariables.getValue("NODE_LIST").split(CLSyntax.DELIMETER);
    for(int k=0;k<nodelist.length;k++)
    {
      // The match is exact and case-sensitive. A reference node equal to any node list entry is
      // rejected.
      if(referenceNode.equals(nodelist[k]))
      {
        throw new InvalidCLException(s_msgBundle.getMessage("2051",false));
      }
    }
  }
}
