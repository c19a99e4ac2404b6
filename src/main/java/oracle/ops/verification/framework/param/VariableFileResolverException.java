package oracle.ops.verification.framework.param;

/**
 * An exception used when the CVU engine can not validate the input
 * provided by a user for CVU variables.
 */
public class VariableFileResolverException extends Exception
{

    /**
     * Used to put the cause's message on its own line after the main message.
     */
    static final String LSEP = System.getProperty("line.separator");
    private String m_errMsg = null;

    public VariableFileResolverException(String msg)
    {
        super(msg);
        m_errMsg = msg;
    }

    public VariableFileResolverException(String msg, Throwable cause)
    {
        super(msg, cause);
        // getMessage returns this combined text, so callers see both the main message and the
        // cause's message without unwrapping the cause.
        m_errMsg = msg + LSEP + cause.getMessage();
    }

    public VariableFileResolverException(Throwable cause)
    {
        super(cause);
        // With no message of its own, the exception reports only its cause's message.
        m_errMsg = cause.getMessage();
    }

    /**
     * Gets the error message (aka. description) comprehending this exception
     * object.
     */
    @Override
    public String getMessage()
    {
        return m_errMsg;
    }
}
