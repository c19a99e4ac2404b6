package oracle.ops.mgmt.cluster;

/**
 * Whether a path is shared by nodes could not be found out.
 */
public class SharedDeviceException extends Exception
{
  public SharedDeviceException(String message)
  {
    super(message);
  }

  /**
   * Keeps the cause so its stack trace is not lost.
   */
  public SharedDeviceException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
