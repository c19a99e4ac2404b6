/*
 * Checked exception carrying only a message; getStaticNodelist throws it when the cluster stack
 * lists no nodes.
 */
package oracle.ops.verification.framework.util;

public class NodelistNotFoundException extends Exception
{
  public NodelistNotFoundException(String msg)
  {
    super(msg);
  }
}
