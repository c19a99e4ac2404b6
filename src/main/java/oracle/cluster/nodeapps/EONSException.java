/*
 * Reports a failed event notification service operation, built from a cause, a message key with
 * arguments, or both; each constructor only forwards to SoftwareModuleException.
 */
package oracle.cluster.nodeapps;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on the event notification service failed.
 */
public class EONSException extends SoftwareModuleException
{
  public EONSException(Throwable cause)
  {
    super(cause);
  }

  public EONSException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public EONSException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
