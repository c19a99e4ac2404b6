/*
 * Signals a failed SCAN VIP operation, such as ScanVIP.network() failing to find the VIP's
 * network; handlers of ScanException catch it too.
 */
package oracle.cluster.scan;

import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on a SCAN VIP failed.
 */
public class ScanVIPException extends ScanException
{
  public ScanVIPException(Throwable cause)
  {
    super(cause);
  }

  public ScanVIPException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public ScanVIPException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
