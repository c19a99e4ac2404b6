/*
 * Signals that an entity an operation needs running is not running; its constructors take a
 * message key with arguments, optionally with a cause, or just a cause.
 */
package oracle.cluster.util;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * The entity an operation needs running is not running.
 */
public class NotRunningException extends CommonBaseException
{
  public NotRunningException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public NotRunningException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }

  public NotRunningException(Throwable cause)
  {
    super(cause);
  }
}
