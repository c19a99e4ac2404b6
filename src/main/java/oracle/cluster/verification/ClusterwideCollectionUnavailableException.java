package oracle.cluster.verification;

/**
 * Signals that the clusterwide collected value of a result set cannot be supplied.
 */
public class ClusterwideCollectionUnavailableException extends VerificationException
{

    /**
     * Constructs a new exception with the specified detail message.
     *
     * @param	msg the exception message
     */
    public ClusterwideCollectionUnavailableException(String msg)
    {
        super(msg);
    }
}
