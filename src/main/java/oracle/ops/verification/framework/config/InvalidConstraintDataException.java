/*
 * Checked exception for incomplete or mismatched constraint data, or for applying an invalid
 * constraint.
 */
package oracle.ops.verification.framework.config;

public class InvalidConstraintDataException extends Exception
{
  public InvalidConstraintDataException(String msg)
  {
    super(msg);
  }
}
