package oracle.ops.mgmt.has;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * Facts about the cluster (its nodes, roles, name) could not be read from the stack.
 */
public class ClusterUtilException extends CommonBaseException
{
  public ClusterUtilException(String message)
  {
    super(message);
  }

  public ClusterUtilException(Throwable cause)
  {
    super(cause);
  }

  public ClusterUtilException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  /**
   * The cause precedes args because a variable argument list must come last.
   */
  public ClusterUtilException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
