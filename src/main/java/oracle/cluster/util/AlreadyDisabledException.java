/*
 * Signals that an entity to be disabled is disabled already; like the other Already exceptions
 * here, it extends CommonBaseException with the same three constructor forms.
 */
package oracle.cluster.util;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * The entity an operation would disable is disabled already.
 */
public class AlreadyDisabledException extends CommonBaseException
{
  public AlreadyDisabledException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public AlreadyDisabledException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }

  public AlreadyDisabledException(Throwable cause)
  {
    super(cause);
  }
}
