/*
 * Signals a failed SCAN listener operation; as a ScanException subclass, it is caught by any
 * handler of ScanException.
 */
package oracle.cluster.scan;

import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on a SCAN listener failed.
 */
public class ScanListenerException extends ScanException
{
  public ScanListenerException(Throwable cause)
  {
    super(cause);
  }

  public ScanListenerException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  /**
   * Passes the message key, the cause and the key's arguments on to ScanException together.
   */
  public ScanListenerException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
