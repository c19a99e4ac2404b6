/*
 * Checked exception for failed cluster wallet operations; when built from a cause, it takes the
 * cause's message, or none for a null cause.
 */
package oracle.cluster.wallet;

/**
 * A cluster wallet operation failed.
 */
public class CLSWException extends Exception
{
  public CLSWException(String message)
  {
    super(message);
  }

  public CLSWException(Throwable cause)
  {
    super((cause == null) ? null : cause.getMessage(), cause);
  }
}
