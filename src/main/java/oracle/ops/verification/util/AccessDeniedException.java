/*
 * Checked exception whose message is either built from the class-wide resource bundle or passed in
 * verbatim by the caller.
 */
package oracle.ops.verification.util;

import oracle.ops.mgmt.nls.MessageBundle;

public class AccessDeniedException extends Exception
{
  private String m_node;
  private String m_exe;

  private static MessageBundle s_msgBundle = MessageBundle.getMessageBundle("Prvf");
  
  public AccessDeniedException(String node, String exe)
  {
    // Arguments reach the message template in order: executable first, then node, the reverse of
    // the constructor's parameter order.
    super(s_msgBundle.getMessage("9400", false, new String[] {exe, node}));
  }
  
  public AccessDeniedException(String messageText)
  {
     super(messageText);
  }
}
