package oracle.ops.verification.framework.param.parser;

import java.util.List;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.verification.framework.param.CLSyntax;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Base class to perform CLI validation such as usage of custom components,
 * post-processing of discovered components, etc.
 */

public abstract class CLSyntaxValidator
{
  protected static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle ("Prvp");
  protected static MessageBundle s_fMsgBundle = VerificationUtil.getMessageBundle ("Prvf");
  protected static MessageBundle s_gMsgBundle = VerificationUtil.getMessageBundle ("Prvg");

  /**
   * Implementations report failure only by throwing InvalidCLException; returning normally means
   * the command passed this check.
   */
  public abstract void isValid (List<String> clTokens, CLCommand parentCommand) throws InvalidCLException;

  /**
   * Checks if the argument has single value i.e. does not have elements
   * separated by CLSyntax.DELIMETER
   */
  protected boolean assertSingleValue (String arg)
  {
    return -1 == arg.indexOf (CLSyntax.DELIMETER);
  }
}
