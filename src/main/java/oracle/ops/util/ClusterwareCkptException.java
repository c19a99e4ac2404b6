package oracle.ops.util;

/**
 * Raised by the clusterware checkpoint utility (ClusterwareCkpt) when a checkpoint
 * can not be read or written or its arguments are wrong.
 */
public class ClusterwareCkptException extends Exception
{
  public ClusterwareCkptException( String msg )
  {
    super( msg );
  }

  /**
   * Keeps the underlying failure as the cause, so its stack trace is reported with this one.
   */
  public ClusterwareCkptException( String msg, Throwable cause )
  {
    super( msg, cause );
  }
}
