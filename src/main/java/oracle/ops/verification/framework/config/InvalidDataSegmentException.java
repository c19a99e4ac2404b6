/*
 * Checked exception signalling that a data segment cannot be loaded.
 */
package oracle.ops.verification.framework.config;

public class InvalidDataSegmentException extends Exception
{
  public InvalidDataSegmentException(String msg)
  {
    super(msg);
  }
}
