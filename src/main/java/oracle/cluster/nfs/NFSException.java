/*
 * Reports a failed NFS mount operation; each constructor passes its cause, message key or
 * arguments unchanged to SoftwareModuleException.
 */
package oracle.cluster.nfs;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on an NFS mount failed.
 */
public class NFSException extends SoftwareModuleException
{
  public NFSException(Throwable cause)
  {
    super(cause);
  }

  public NFSException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public NFSException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
