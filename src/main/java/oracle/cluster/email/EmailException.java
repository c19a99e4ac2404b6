package oracle.cluster.email;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * Registering, reading or removing the notification e-mail account, or sending mail with it,
 * failed.
 */
public class EmailException extends CommonBaseException
{
  public EmailException(Throwable cause)
  {
    // Wraps a cause without a message key of its own.
    super(cause);
  }

  public EmailException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  /**
   * Message key and cause together; args fill in the key's message.
   */
  public EmailException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }
}
