/*
 * Checked exception whose message is either looked up in the shared resource bundle or taken from
 * the caller unchanged.
 */
package oracle.ops.verification.util;

import oracle.ops.mgmt.nls.MessageBundle;

public class ExecutableNotFoundException extends Exception
{
  private String m_node;
  private String m_exe;

  private static MessageBundle s_msgBundle = MessageBundle.getMessageBundle("Prvf");
  
  public ExecutableNotFoundException(String node, String exe)
  {
    // The executable name fills the first template slot and the node name the second, swapped from
    // the parameter order.
    super(s_msgBundle.getMessage("9400", false, new String[] {exe, node}));
  }
  
  public ExecutableNotFoundException(String messageText)
  {
    super(messageText);
  }
}
