/*
 * Reports a failed operation on the network storage service; each constructor hands its message
 * key, arguments and cause, as given, to SoftwareModuleException.
 */
package oracle.cluster.hanfs;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on the network storage service failed.
 */
public class NetStorageServiceException extends SoftwareModuleException
{
  public NetStorageServiceException(Throwable cause)
  {
    super(cause);
  }

  public NetStorageServiceException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public NetStorageServiceException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
