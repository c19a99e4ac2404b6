/*
 * Carries CVU variable errors whose text comes either from a plain string or from a MessageBundle
 * lookup, with an optional cause. getMessage builds the final text from this exception's own
 * message and its cause's message, and toString returns that same text.
 */
package oracle.ops.verification.framework.util;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nls.MessageKey;
import oracle.ops.verification.framework.VerificationConstants;

/**
 * Exception raised while handling CVU variables
 * 
 */
public class CVUVariablesException extends Exception implements VerificationConstants
{
   /**
    * Set only by the cause-only constructor, so that getMessage returns just the cause's message
    * instead of repeating it.
    */
   private boolean m_isNoMsg = false;
   
   public CVUVariablesException(String msg)
   {
      super(msg);
   }

   public CVUVariablesException(Throwable cause)
   {
      super(cause);
      // Throwable(cause) already sets this exception's message to cause.toString(), so appending
      // the cause's message again would duplicate the text.
      m_isNoMsg = true;
   }
   
   public CVUVariablesException(MessageBundle msgBundle, String key, Object ... args)
   {
      this((Throwable) null, msgBundle, key, args);
   }
   
   public CVUVariablesException(Throwable cause, MessageBundle msgBundle, String key, Object ... args)
   {
      super(msgBundle.getMessage(key, true, args), cause);
   }

   public CVUVariablesException(String cause, MessageBundle msgBundle, String key, Object ... args)
   {
      // The cause string goes in front of the bundle message, separated by LSEP, and no Throwable
      // is attached.
      super(cause + LSEP + msgBundle.getMessage(key, true, args));
   }
   
   /**
    * Construct an exception based on the key/parameterize_args for the MessageBundle
    * @param key
    * @param args
    */
   @SuppressWarnings("javadoc")
   public CVUVariablesException(MessageKey key, Object ... args)
   {
      super(MessageBundle.getMessage(key, true, args), null);
   }

   /**
    * Return a printable representation of this object
    */
   @Override
   public String toString()
   {
      return getMessage();
   }

   /**
    * Return the error message
    */
   @Override
   public String getMessage()
   {
      // With no cause, the message is returned unchanged. Otherwise it is joined to the cause's
      // message by LSEP, or the cause's message alone is returned when m_isNoMsg is set.
      Throwable causedBy = super.getCause();
      
      if (causedBy == null)
         return super.getMessage();

      String supermsg = super.getMessage();
      String causedmsg = causedBy.getMessage();

      if (m_isNoMsg)
         return causedmsg;
      else
         return supermsg + LSEP + causedmsg;
   }

}
