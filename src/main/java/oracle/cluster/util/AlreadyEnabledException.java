/*
 * Signals that an entity to be enabled is enabled already; each constructor hands the message key,
 * cause or arguments straight to CommonBaseException.
 */
package oracle.cluster.util;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * The entity an operation would enable is enabled already.
 */
public class AlreadyEnabledException extends CommonBaseException
{
  public AlreadyEnabledException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public AlreadyEnabledException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }

  public AlreadyEnabledException(Throwable cause)
  {
    super(cause);
  }
}
