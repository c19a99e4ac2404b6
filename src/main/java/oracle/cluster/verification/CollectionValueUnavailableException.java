package oracle.cluster.verification;

/**
 * Signals that a single collected value is not available.
 */
public class CollectionValueUnavailableException extends VerificationException
{


    /**
     * Constructs a new exception with the specified detail message.
     *
     * @param	msg the exception message
     */
    public CollectionValueUnavailableException(String msg)
    {
        super(msg);
    }
}
