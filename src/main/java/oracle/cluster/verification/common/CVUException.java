package oracle.cluster.verification.common;

import oracle.ops.mgmt.nls.MessageBundle;

/**
 * Defines exceptions in Cluster Verification Utilty.
 */
public class CVUException extends Exception
{
  private static final String LSEP = System.getProperty("line.separator");

  /**
   * Set only by the constructor that takes just a Throwable. In that case getMessage returns the
   * cause's own message instead of combining it with this exception's message.
   */
  private boolean m_isNoMsg = false;

  /**
   * Create a throwable object with given message.
   *
   *   @param message message to be displayed.
   */
  public CVUException(String message)
  {
    super(message);
  }

  /**
   * Create a throwable object with given message and localized message.
   *
   *    @param msgBundle message bundle id
   *    @param key message id
   *    @param args arguments
   */
  public CVUException(MessageBundle msgBundle, String key, Object... args)
  {
    this((Throwable) null, msgBundle, key, args);
  }

  /**
   * Create a throwable object with given message,derievs and exception object.
   *
   *    @param cause A throwable class object which contains the exception occured
   *    @param msgBundle message bundle id
   *    @param key message id
   *    @param args arguments
   */
  public CVUException(Throwable cause, MessageBundle msgBundle, String key, Object... args)
  {
    // The message is resolved from the bundle when the exception is built, so msgBundle must be
    // non-null.
    super(msgBundle.getMessage(key, true, args), cause);
  }


  /**
   * Create a throwable object with given message,derieves and exception object.
   *
   *    @param cause A string object which contains the exception occured
   *    @param msgBundle message bundle id
   *    @param key message id
   *    @param args arguments
   */
  public CVUException(String cause,MessageBundle msgBundle, String key, Object... args)
  {
        // No Throwable cause is kept, so getMessage returns this combined text unchanged, for
        // example "cause" + LSEP + "bundle text".
        super(cause + LSEP + msgBundle.getMessage(key, true, args));
  }


  /**
   * Create new exception with original throwable object.
   * @param t Throwable object
   */
  public CVUException(Throwable t)
  {
    super(t);
    m_isNoMsg = true;
  }


  /**
   * @return the string representation of the CVUException.
   */
  public String toString()
  {
    // Returns only the message, with no class-name prefix.
    return getMessage();
  }


  /**
   * @return the message that describes this exception.
   */
  public String getMessage()
  {
    
    Throwable causedBy = super.getCause();
    if (causedBy == null)
    {
      return super.getMessage();
    }

    String supermsg = super.getMessage();
    String causedmsg = causedBy.getMessage();
    if (m_isNoMsg)
    {
      // Throwable(Throwable) sets this exception's message to cause.toString(), which carries the
      // cause's class name. Returning the cause's message drops that prefix.
      return causedmsg;
    }

    // For example, "A" + LSEP + "B". A null message on either side appears as the text "null".
    return (supermsg + LSEP + causedmsg);
  }
}
