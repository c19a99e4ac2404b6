package oracle.cluster.common;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * The base of the cluster API's exceptions. Its message is either given or taken from the
 * message bundle by a message key and its arguments ("PRCX-1234: text"); the message of the cause,
 * when there is one besides, follows on the next line.
 */
public class CommonBaseException extends Exception
{
  private static final String LSEP = System.getProperty("line.separator");

  private MessageKey m_msgKey;
  private Object[] m_msgArgs;
  private boolean m_showCause;

  public CommonBaseException()
  {
    super();
  }

  public CommonBaseException(String message)
  {
    super(message);
  }

  /**
   * The message is the cause's message.
   */
  public CommonBaseException(Throwable cause)
  {
    // The cause's message is copied here without m_showCause, so getMessage does not append it
    // twice. A null cause gives a null message.
    super((cause == null) ? null : cause.getMessage(), cause);
  }

  public CommonBaseException(String message, Throwable cause)
  {
    super(message, cause);
    // Only the constructors that set m_showCause append the cause's message.
    m_showCause = true;
  }

  public CommonBaseException(MessageKey key, Object... args)
  {
    // The text is formatted once at construction; the key and args are kept for callers.
    super(MessageBundle.getMessage(key, true, args));
    m_msgKey = key;
    m_msgArgs = args;
  }

  public CommonBaseException(MessageKey key, Throwable cause, Object... args)
  {
    super(MessageBundle.getMessage(key, true, args), cause);
    m_msgKey = key;
    m_msgArgs = args;
    m_showCause = true;
  }

  /**
   * @return the key of the message, or null when the message was given as text
   */
  public MessageKey getMessageKey()
  {
    return m_msgKey;
  }

  public Object[] getMessageArgs()
  {
    return m_msgArgs;
  }

  public String getMessage()
  {
    String message = super.getMessage();
    Throwable cause = getCause();
    if (m_showCause && cause != null && cause.getMessage() != null)
    {
      // E.g. "PRCX-1234: text", the line separator, then the cause's message. With no message of
      // its own, the cause's message alone.
      return (message == null) ? cause.getMessage() : message + LSEP + cause.getMessage();
    }
    return message;
  }
}
