/*
 * Signals that an entity to be created exists already; its constructors accept a message key with
 * arguments, optionally with a cause, or a cause alone.
 */
package oracle.cluster.util;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * The entity an operation would create exists already.
 */
public class AlreadyExistsException extends CommonBaseException
{
  public AlreadyExistsException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public AlreadyExistsException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }

  public AlreadyExistsException(Throwable cause)
  {
    super(cause);
  }
}
