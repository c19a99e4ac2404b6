package oracle.ops.mgmt.cluster;

/**
 * A path given to the cluster library is not valid.
 */
public class InvalidPathException extends Exception
{
  public InvalidPathException(String message)
  {
    super(message);
  }

  /**
   * Keeps the cause so its stack trace is not lost.
   */
  public InvalidPathException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
