/*
 * Signals that what an operation would remove is absent already; it is the counterpart of
 * AlreadyPresentException, and both extend CommonBaseException directly.
 */
package oracle.cluster.util;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * What an operation would remove is absent already.
 */
public class AlreadyNotPresentException extends CommonBaseException
{
  public AlreadyNotPresentException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public AlreadyNotPresentException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }

  public AlreadyNotPresentException(Throwable cause)
  {
    super(cause);
  }
}
