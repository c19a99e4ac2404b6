/*
 * Reports a failed notification service operation; constructors only forward their cause, key and
 * arguments to SoftwareModuleException.
 */
package oracle.cluster.nodeapps;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on the notification service failed.
 */
public class ONSException extends SoftwareModuleException
{
  public ONSException(Throwable cause)
  {
    super(cause);
  }

  public ONSException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  /**
   * Placing the cause before the varargs keeps it out of the message arguments.
   */
  public ONSException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
