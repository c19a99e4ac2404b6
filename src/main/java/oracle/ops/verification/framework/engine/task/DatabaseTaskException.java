package oracle.ops.verification.framework.engine.task;

import oracle.ops.mgmt.nls.MessageBundle;

/**
 * A database check could not reach or read the database. With a message id the message is the
 * bundle's text for the arguments followed by what the cause said; without one it is the
 * cause's message.
 */
public class DatabaseTaskException extends Exception
{
  public DatabaseTaskException(Throwable cause)
  {
    // The cause must not be null, because its message is read here.
    super(cause.getMessage(), cause);
  }

  public DatabaseTaskException(Throwable cause, MessageBundle msgBundle, String msgId,
                               Object... args)
  {
    super(msgBundle.getMessage(msgId, true, args)
          + (cause.getMessage() == null ? "" : System.getProperty("line.separator")
             + cause.getMessage()), cause);
  }
}
