package oracle.cluster.crs;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on an entity of the cluster stack (a resource, a resource type, a server pool, a
 * server...) failed.
 */
public class CRSException extends CommonBaseException
{
  /**
   * The constructors pass their arguments to CommonBaseException unchanged. The key forms carry a
   * MessageKey and its arguments.
   */
  public CRSException(String message)
  {
    super(message);
  }

  public CRSException(Throwable cause)
  {
    super(cause);
  }

  public CRSException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public CRSException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
