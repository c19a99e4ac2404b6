package oracle.ops.mgmt.cluster;

/**
 * A directory or path on a node could not be checked.
 */
public class RemoteDirException extends ClusterException
{
  public RemoteDirException(String message)
  {
    super(message);
  }

  /**
   * Keeps the cause so its stack trace is not lost.
   */
  public RemoteDirException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
