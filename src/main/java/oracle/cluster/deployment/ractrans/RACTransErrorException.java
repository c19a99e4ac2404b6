package oracle.cluster.deployment.ractrans;

import oracle.cluster.common.ManageableEntityException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * Class that deals with errors that cause the program to halt.
 */
public class RACTransErrorException extends ManageableEntityException
{
    private static final long serialVersionUID = 2380730693106528733L;

    private final String m_message;

    /**
     * Holds a literal message that getMessage() prefers over the message-key text.
     */
    protected RACTransErrorException (String message)
    {
        super ();
        m_message = message;
    }

    /**
     * The other constructors leave m_message null, so getMessage() falls back to the parent's
     * message.
     */
    protected RACTransErrorException (Throwable cause)
    {
        super (cause);
        m_message = null;
    }

    protected RACTransErrorException (MessageKey msgKey, Object... msgArgs)
    {
        super (msgKey, msgArgs);
        m_message = null;
    }

    protected RACTransErrorException (MessageKey msgKey, Throwable cause, Object... msgArgs)
    {
        super (msgKey, cause, msgArgs);
        m_message = null;
    }

    @Override
    public String getMessage ()
    {
        // If a message has been specified, we return it. Otherwise we return default message from
        // the parent ManageableEntityException, which deduces a message from the MessageKey attached
        // to this exception.
        return ((m_message != null) ? m_message : super.getMessage ());
    }
}
