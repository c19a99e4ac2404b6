/*
 * Reports a failed cluster network operation from a wrapped cause, a message key with its
 * arguments, or both, each handed straight to SoftwareModuleException.
 */
package oracle.cluster.nodeapps;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on a network of the cluster failed.
 */
public class NetworkException extends SoftwareModuleException
{
  public NetworkException(Throwable cause)
  {
    super(cause);
  }

  public NetworkException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public NetworkException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
