/*
 * Signals that something an operation needs is not configured; it extends CommonBaseException with
 * a key-and-arguments form, a key-cause-arguments form and a cause-only form.
 */
package oracle.cluster.util;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * What an operation needs is not configured.
 */
public class NotConfiguredException extends CommonBaseException
{
  public NotConfiguredException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public NotConfiguredException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }

  public NotConfiguredException(Throwable cause)
  {
    super(cause);
  }
}
