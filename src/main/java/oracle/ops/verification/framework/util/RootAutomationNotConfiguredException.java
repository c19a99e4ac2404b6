/*
 * Defines a verification exception whose message is either given ready-made or looked up from a
 * message key with format arguments through the static message bundle lookup.
 */
package oracle.ops.verification.framework.util;

import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nls.MessageKey;

public class RootAutomationNotConfiguredException extends VerificationException
{
  private static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle("Prvf");
  final static String LSEP = System.getProperty("line.separator");
  
  public RootAutomationNotConfiguredException(
           String msg)
  {
    super(msg);
  }
  
  /**
   * When no args are given, Java varargs pass an empty array to the message lookup, not null.
   */
  public RootAutomationNotConfiguredException(MessageKey key, Object... args)
  {
    super(MessageBundle.getMessage(key, true, args));
  }
}
