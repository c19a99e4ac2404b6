/*
 * Signals a failed operation on a database instance. Extending DatabaseException, it is caught by
 * any handler for database failures.
 */
package oracle.cluster.database;

import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on a database instance failed.
 */
public class InstanceException extends DatabaseException
{
  public InstanceException(Throwable cause)
  {
    super(cause);
  }

  public InstanceException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public InstanceException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
