/*
 * Checked exception with only a message, thrown when component initialization fails.
 */
package oracle.ops.verification.framework.engine.component;

public class ComponentInitException extends Exception
{
  public ComponentInitException(String msg)
  {
    super(msg);
  }
}
