package oracle.cluster.scan;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on a SCAN (single client access name) failed.
 */
public class ScanException extends SoftwareModuleException
{
  /**
   * Wraps the lower-level failure as the cause, with no message key of its own.
   */
  public ScanException(Throwable cause)
  {
    super(cause);
  }

  public ScanException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public ScanException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
