package oracle.cluster.verification.database;

import oracle.cluster.verification.common.CVUException;
import oracle.ops.mgmt.nls.MessageBundle;

/**
 * Signals that no connect information is known for the databases to check.
 */
public class DatabaseConnectInfoException extends CVUException
{
  public DatabaseConnectInfoException(MessageBundle msgBundle, String key, Object... args)
  {
    super(msgBundle, key, args);
  }
}
