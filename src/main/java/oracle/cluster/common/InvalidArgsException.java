/*
 * Signals that an argument given to the cluster API is invalid. Each constructor passes its
 * message, cause, or message key with arguments unchanged to CommonBaseException, which builds the
 * final message.
 */
package oracle.cluster.common;

import oracle.ops.mgmt.nls.MessageKey;

/**
 * An argument given to the cluster API is not valid.
 */
public class InvalidArgsException extends CommonBaseException
{
  public InvalidArgsException()
  {
    super();
  }

  public InvalidArgsException(String message)
  {
    super(message);
  }

  public InvalidArgsException(Throwable cause)
  {
    super(cause);
  }

  public InvalidArgsException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public InvalidArgsException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  /**
   * Keeps both the localized key with its arguments and the underlying cause, so the chain to the
   * original failure survives.
   */
  public InvalidArgsException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
