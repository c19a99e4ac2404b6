/*
 * Reports a failed operation on a file system export; each constructor hands its message key,
 * arguments and cause straight to SoftwareModuleException.
 */
package oracle.cluster.hanfs;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on a file system export failed.
 */
public class ExportFSException extends SoftwareModuleException
{
  public ExportFSException(Throwable cause)
  {
    super(cause);
  }

  public ExportFSException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public ExportFSException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
