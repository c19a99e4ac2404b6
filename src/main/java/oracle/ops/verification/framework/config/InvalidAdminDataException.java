/*
 * Checked exception raised when the admin settings file cannot be read.
 */
package oracle.ops.verification.framework.config;

public class InvalidAdminDataException extends Exception
{
  public InvalidAdminDataException(String msg)
  {
    super(msg);
  }
}
