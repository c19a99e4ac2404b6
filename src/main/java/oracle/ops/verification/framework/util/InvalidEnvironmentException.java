/*
 * Checked exception that only carries its message; callers must catch or declare it.
 */
package oracle.ops.verification.framework.util;

public class InvalidEnvironmentException extends Exception
{
  public InvalidEnvironmentException(String msg)
  {
    super(msg);
  }
}
