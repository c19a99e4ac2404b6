package oracle.cluster.util;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * Commands run in parallel could not be run or waited for.
 */
public class ConcurrencyException extends CommonBaseException
{
  public ConcurrencyException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  /**
   * A Throwable right after the key makes Java choose this overload, keeping it as the cause.
   */
  public ConcurrencyException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }

  public ConcurrencyException(Throwable cause)
  {
    super(cause);
  }
}
