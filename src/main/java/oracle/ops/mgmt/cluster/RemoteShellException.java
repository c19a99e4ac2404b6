package oracle.ops.mgmt.cluster;

/**
 * The remote shell could not run a command on a node.
 */
public class RemoteShellException extends Exception
{
  public RemoteShellException(String message)
  {
    super(message);
  }

  /**
   * Keeps the cause so its stack trace is not lost.
   */
  public RemoteShellException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
