/*
 * Signals a failed database operation. It extends SoftwareModuleException, so handlers written for
 * any software module also catch it.
 */
package oracle.cluster.database;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on a database failed.
 */
public class DatabaseException extends SoftwareModuleException
{
  public DatabaseException(Throwable cause)
  {
    super(cause);
  }

  public DatabaseException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public DatabaseException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
