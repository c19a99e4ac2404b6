/*
 * Signals that commands run in parallel did not end in time; it extends CommonBaseException
 * directly, not ConcurrencyException, so a handler for one does not catch the other.
 */
package oracle.cluster.util;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * Commands run in parallel did not end in time.
 */
public class ConcurrencyTimeoutException extends CommonBaseException
{
  public ConcurrencyTimeoutException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public ConcurrencyTimeoutException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }

  public ConcurrencyTimeoutException(Throwable cause)
  {
    super(cause);
  }
}
