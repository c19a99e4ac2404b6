/*
 * Reports a failed operation on a mounted network file system; each constructor hands its message
 * key, arguments and cause straight to SoftwareModuleException.
 */
package oracle.cluster.hanfs;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on a mounted network file system failed.
 */
public class MountFSException extends SoftwareModuleException
{
  public MountFSException(Throwable cause)
  {
    super(cause);
  }

  public MountFSException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public MountFSException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
