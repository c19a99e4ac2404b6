package oracle.ops.verification.framework.engine;

import oracle.cluster.verification.VerificationError;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.VerificationUtil;

public class ErrorDescription implements VerificationError
{
    /**
     * Bundles are shared by all instances; the defaults below come from the Prvf bundle.
     */
    private static MessageBundle s_prvfMsgBundle = VerificationUtil.getMessageBundle("Prvf");
    private static MessageBundle s_prkcMsgBundle = VerificationUtil.getMessageBundle("Prkc");
    private static MessageBundle s_prvgMsgBundle = VerificationUtil.getMessageBundle("Prvg");
    private static MessageBundle s_prveMsgBundle = VerificationUtil.getMessageBundle("Prve");

    // error message
    private String               m_errorMsg      = s_prvfMsgBundle.getMessage("7505", false);

    // cause
    private String               m_cause         = s_prvfMsgBundle.getMessage("7506", false);

    // action
    private String               m_action        = s_prvfMsgBundle.getMessage("7507", false);
    
    private boolean             m_isWarning = false;

    /**
     * Default Constructor, instantiates all data members to default values such
     * as 'Cause' and 'Action' are set to default values.
     */
    public ErrorDescription()
    {
    }

    /**
     * Constructor for ErrorDescription. Sets error message. If the error
     * message corresponds to PRVF/PRKC/PRVG/PRVE message, then cause and action is
     * also retrieved accordingly.
     * 
     * @param errorMsg
     */
    public ErrorDescription(String errorMsg)
    {
        setErrorMessage(errorMsg);
        // Messages starting with a known facility prefix get their cause and action looked up from
        // the matching bundle.
        if (errorMsg != null
                && (errorMsg.startsWith("PRKC-") || errorMsg.startsWith("PRVF-")
                        || errorMsg.startsWith("PRVG-") || errorMsg.startsWith("PRVE-")))
        {
            MessageBundle messageBundle = null;
            String facility = null;
            if (errorMsg.startsWith("PRKC-"))
            {
                messageBundle = s_prkcMsgBundle;
                facility = "PRKC-";
            }
            else if (errorMsg.startsWith("PRVF-"))
            {
                messageBundle = s_prvfMsgBundle;
                facility = "PRVF-";
            }
            else if (errorMsg.startsWith("PRVG-"))
            {
                messageBundle = s_prvgMsgBundle;
                facility = "PRVG-";
            }
            else if (errorMsg.startsWith("PRVE-"))
            {
                messageBundle = s_prveMsgBundle;
                facility = "PRVE-";
            }
            
            // Key is the text between the prefix and the first colon, trimmed; for "PRVF-1234: x"
            // it is "1234".
            String messageKey = errorMsg.substring(facility.length()).split(":", 2)[0].trim();
            // These results are assigned directly, so a lookup that returns null replaces the
            // default cause and action.
            m_cause = messageBundle.getCause(messageKey, false);
            m_action = messageBundle.getAction(messageKey, false);
        }
    }

    /**
     * Constructor for ErrorDescription. Sets error message, cause and action as
     * specifed.
     * 
     * @param errorMsg
     *            error message
     * @param cause
     *            error cause
     * @param action
     *            error action
     */
    public ErrorDescription(String errorMsg, String cause, String action)
    {
        setErrorMessage(errorMsg);
        setCause(cause);
        setAction(action);
    }

    /**
     * Constructor for ErrorDescription. Sets error message, cause and action as
     * specifed.
     * 
     * @param errorMsg
     *            error message
     * @param msgBundle Message bundle
     * @param msgId Message id
     */
    public ErrorDescription(String errorMsg, MessageBundle msgBundle, String msgId)
    {
        setErrorMessage(errorMsg);
        String cause = msgBundle.getCause(msgId, false);
        // Blank or null lookups keep the default cause and action.
        if (cause != null && cause.trim().length() > 0)
        {
            setCause(cause);
        }
        String action = msgBundle.getAction(msgId, false);
        if (action != null && action.trim().length() > 0)
        {
            setAction(action);
        }
    }

    /**
     * Constructor for ErrorDescription. Sets error message, cause and action as
     * specifed.
     * 
     * @param msgId Message id
     * @param msgBundle Message bundle
     */
    public ErrorDescription(String msgId, MessageBundle msgBundle)
    {
        // The message text is taken from the bundle, unlike the constructor that passes the text
        // in.
        setErrorMessage(msgBundle.getMessage(msgId, true));
        String cause = msgBundle.getCause(msgId, false);
        if (cause != null && cause.trim().length() > 0)
        {
            setCause(cause);
        }
        String action = msgBundle.getAction(msgId, false);
        if (action != null && action.trim().length() > 0)
        {
            setAction(action);
        }
    }

    /**
     * Constructor for ErrorDescription. Sets error message, cause and action as
     * specifed.
     * 
     * @param msgId Message id
     * @param msgArgs Message arguments
     * @param msgBundle Message bundle
     */
    public ErrorDescription(String msgId, String[] msgArgs, MessageBundle msgBundle)
    {
        setErrorMessage(msgBundle.getMessage(msgId, true, msgArgs));
        String cause = msgBundle.getCause(msgId, false);
        if (cause != null && cause.trim().length() > 0)
        {
            setCause(cause);
        }
        String action = msgBundle.getAction(msgId, false);
        if (action != null && action.trim().length() > 0)
        {
            setAction(action);
        }
    }

    /**
     * Method to set the cause and action based on the message key.
     * 
     * @param key
     *            the message key
     */
    public void setCauseAction(String key)
    {
        if (key != null)
        {
            // PRKC keys are not handled here, unlike the one-argument constructor; any other
            // prefix leaves cause and action unchanged.
            if (key.startsWith("PRVF-"))
            {
                // The key without its prefix is passed to the bundle.
                m_cause = s_prvfMsgBundle.getCause(key.substring("PRVF-".length()), false);
                m_action = s_prvfMsgBundle.getAction(key.substring("PRVF-".length()), false);
            }
            else if (key.startsWith("PRVG-"))
            {
                m_cause = s_prvgMsgBundle.getCause(key.substring("PRVG-".length()), false);
                m_action = s_prvgMsgBundle.getAction(key.substring("PRVG-".length()), false);
            }
            else if (key.startsWith("PRVE-"))
            {
                m_cause = s_prveMsgBundle.getCause(key.substring("PRVE-".length()), false);
                m_action = s_prveMsgBundle.getAction(key.substring("PRVE-".length()), false);
            }
        }
    }

    /**
     * Returns the error message.
     * 
     * @return error message
     */
    public String getErrorMessage()
    {
        return m_errorMsg;
    }

    /**
     * Returns the error cause.
     * 
     * @return error cause
     */
    public String getCause()
    {
        return m_cause;
    }

    /**
     * Returns the error action.
     * 
     * @return error action
     */
    public String getAction()
    {
        return m_action;
    }

    /**
     * Sets the error message if not null.
     * 
     * @param errorMsg
     */
    public void setErrorMessage(String errorMsg)
    {
        // A null argument keeps the current value, so the default message is never replaced by
        // null.
        if (errorMsg != null)
        {
            m_errorMsg = errorMsg;
        }
    }

    /**
     * Sets the cause if not null.
     * 
     * @param cause
     */
    public void setCause(String cause)
    {
        if (cause != null)
        {
            m_cause = cause;
        }
    }

    /**
     * Sets the action if not null.
     * 
     * @param action
     */
    public void setAction(String action)
    {
        if (action != null)
        {
            m_action = action;
        }
    }
    
    /**
     * If the entry is a warning then set the warning
     * @param isWarning True for warning, False otherwise
     */
    public void setWarning(boolean isWarning)
    {
        Trace.out ("Setting m_isWarning='%s'", new Object[] { isWarning });
        m_isWarning = isWarning;
    }
    
    /**
     * Checks if the entry is a warning or not.
     * @return True if it's a warning or false otherwise
     */
    public boolean isWarning()
    {
        return m_isWarning;
    }
    
    /**
     * Set the entry as a warning.
     */
    public void setWarning()
    {
        setWarning(true);
    }
}
