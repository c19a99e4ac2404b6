/*
 * Reports a failed node VIP operation from a cause, a message key with arguments, or both,
 * forwarded unchanged to SoftwareModuleException.
 */
package oracle.cluster.nodeapps;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on a node VIP failed.
 */
public class VIPException extends SoftwareModuleException
{
  public VIPException(Throwable cause)
  {
    super(cause);
  }

  public VIPException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public VIPException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
