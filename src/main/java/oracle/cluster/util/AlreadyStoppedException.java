/*
 * Thrown by ScanVIP.stop(force) when the VIP is stopped already; it extends CommonBaseException,
 * and its constructors pass the key, cause and arguments to it unchanged.
 */
package oracle.cluster.util;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * The entity an operation would stop is stopped already.
 */
public class AlreadyStoppedException extends CommonBaseException
{
  public AlreadyStoppedException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public AlreadyStoppedException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }

  public AlreadyStoppedException(Throwable cause)
  {
    super(cause);
  }
}
