/*
 * Marks a failed database service operation, carrying either a cause or a message key with its
 * arguments, as its parent exception does.
 */
package oracle.cluster.database;

import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on a database service failed.
 */
public class ServiceException extends DatabaseException
{
  public ServiceException(Throwable cause)
  {
    super(cause);
  }

  public ServiceException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public ServiceException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
