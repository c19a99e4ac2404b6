package oracle.ops.mgmt.cluster;

/**
 * The nodes of the cluster could not be listed.
 */
public class ClusterInfoException extends Exception
{
  public ClusterInfoException(String message)
  {
    super(message);
  }

  /**
   * For failures that come from another exception, kept as the cause.
   */
  public ClusterInfoException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
