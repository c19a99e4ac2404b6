package oracle.cluster.jwccred.common;

/**
 * The keystore could not be read or written.
 */
public class StoreException extends Exception
{
  public StoreException(String message)
  {
    super(message);
  }

  /**
   * Keeps the I/O or security failure as the cause.
   */
  public StoreException(Throwable cause)
  {
    super(cause);
  }
}
