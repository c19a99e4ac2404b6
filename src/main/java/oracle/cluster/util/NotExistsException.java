/*
 * Thrown when a named entity does not exist, as Server.serverGroups() does for a server in no pool
 * and ServerFactory.getServerPool() does for an unknown pool.
 */
package oracle.cluster.util;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * The entity an operation names does not exist.
 */
public class NotExistsException extends CommonBaseException
{
  public NotExistsException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public NotExistsException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }

  public NotExistsException(Throwable cause)
  {
    super(cause);
  }
}
