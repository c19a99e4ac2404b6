/*
 * Signals an operation this configuration does not support. Each constructor forwards its message,
 * cause, or message key with arguments unchanged to CommonBaseException, so callers may pick plain
 * or localized text.
 */
package oracle.cluster.common;

import oracle.ops.mgmt.nls.MessageKey;

/**
 * The operation is not supported in this configuration.
 */
public class NotSupportedException extends CommonBaseException
{
  public NotSupportedException()
  {
    super();
  }

  public NotSupportedException(String message)
  {
    super(message);
  }

  public NotSupportedException(Throwable cause)
  {
    super(cause);
  }

  public NotSupportedException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public NotSupportedException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  /**
   * The cause sits between key and varargs, so it is not taken as a message argument.
   */
  public NotSupportedException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
