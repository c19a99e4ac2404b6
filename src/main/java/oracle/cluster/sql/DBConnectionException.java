/*
 * Thrown by SQLFactory.getDBConnection() when the JDBC driver class cannot be loaded or the
 * connection fails; it subclasses the database package's exception of the same name.
 */
package oracle.cluster.sql;

import oracle.ops.mgmt.nls.MessageKey;

/**
 * A connection to a database could not be made.
 */
public class DBConnectionException extends oracle.cluster.database.DBConnectionException
{
  public DBConnectionException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public DBConnectionException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }

  public DBConnectionException(Throwable cause)
  {
    super(cause);
  }
}
