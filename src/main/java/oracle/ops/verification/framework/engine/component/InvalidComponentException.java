/*
 * Checked exception that carries only a message text.
 */
package oracle.ops.verification.framework.engine.component;

public class InvalidComponentException extends Exception
{
  public InvalidComponentException(String msg)
  {
    super(msg);
  }
}
