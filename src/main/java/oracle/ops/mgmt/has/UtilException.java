package oracle.ops.mgmt.has;

import oracle.cluster.common.CommonBaseException;

/**
 * A fact about the cluster stack or the users of this machine could not be found out.
 */
public class UtilException extends CommonBaseException
{
  public UtilException(String message)
  {
    super(message);
  }

  /**
   * Keeps the cause, so the underlying I/O or lookup failure stays in the stack trace.
   */
  public UtilException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
