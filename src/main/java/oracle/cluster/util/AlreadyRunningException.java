/*
 * Thrown by ScanVIP.start() when the VIP is running already; its constructors forward a message
 * key and arguments, optionally with a cause, to CommonBaseException.
 */
package oracle.cluster.util;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * The entity an operation would start is running already.
 */
public class AlreadyRunningException extends CommonBaseException
{
  public AlreadyRunningException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public AlreadyRunningException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }

  public AlreadyRunningException(Throwable cause)
  {
    super(cause);
  }
}
