package oracle.cluster.verification;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * This exception is thrown to indicate +generic+ fixup errors.
 */
public class FixupException extends Exception
{
    /**
     * MessageBundle for resolving messages
     */
    private static MessageBundle s_gMsgBundle =
                           VerificationUtil.getMessageBundle("Prvg");

    /**
     * Used to put each cause's message on its own line in getMessage.
     */
    static final String LSEP = System.getProperty("line.separator");

    /**
     * Kept apart from Throwable's cause so the message chain starts here; it stays null with the
     * message-only constructor.
     */
    private Throwable m_cause;

    /**
     * Constructor to accpet only a message.
     * @param s The message associated with this exception.
     */
    public FixupException(String s)
    {
        super(s);
    }

    /**
     * Constructor to accpet a message and a +cause+
     * @param s The message associated with this exception.
     * @param cause An associated errior/exception
     */
    public FixupException(String s, Throwable cause)
    {
        super (s, cause);
        m_cause = cause;

        Trace.stackTrace(cause);
    }

    /**
     * Constructor to accept a +cause+
     * @param cause An associated errior/exception
     */
    public FixupException(Throwable cause)
    {
        // Uses a fixed bundle message because only a cause is given; the cause's own text is added
        // by getMessage.
        super(s_gMsgBundle.getMessage("7090", true));
        m_cause = cause;
        Trace.stackTrace(cause);
    }

    /**
     * Returns a message detailing the exception followed by the messages
     * of the whole chain of its causes, one per line.
     *
     * @return a message describing this exception and it causes.
     */
    public String getMessage()
    {
        // Example: "fix failed" caused by A("disk") caused by B("io") gives "fix failed", "disk"
        // and "io" on three lines.
        StringBuffer sb = new StringBuffer();
        sb.append(super.getMessage());
        if (m_cause != null)
        {
            sb.append (LSEP + m_cause.getMessage());

            Throwable nextCause;
            Throwable thrw = m_cause;

            // Walks getCause from m_cause until it returns null. A cause chain that loops back on
            // itself would never end.
            while ((nextCause = thrw.getCause()) != null)
            {
                sb.append (LSEP + nextCause.getMessage());
                thrw = nextCause;
            }
        }
        return sb.toString();
    }

}
