/*
 * Checked exception carrying only the message its thrower supplies.
 */
package oracle.ops.verification.framework.util;

public class InvalidStepException extends Exception
{
  public InvalidStepException(String msg)
  {
    super(msg);
  }
}
