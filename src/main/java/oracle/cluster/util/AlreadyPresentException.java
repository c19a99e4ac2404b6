/*
 * Signals that what an operation would add is present already; its constructors pass a message key
 * and arguments, with or without a cause, to CommonBaseException.
 */
package oracle.cluster.util;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * What an operation would add is present already.
 */
public class AlreadyPresentException extends CommonBaseException
{
  public AlreadyPresentException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public AlreadyPresentException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }

  public AlreadyPresentException(Throwable cause)
  {
    super(cause);
  }
}
