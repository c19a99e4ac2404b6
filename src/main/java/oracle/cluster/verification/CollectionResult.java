package oracle.cluster.verification;

/**
 *
 * CollectionResult interface provides the Data Collection results for a
 * Verification task.
 *
 */
public interface CollectionResult<T> extends VerificationResult
{

    /**
     * Returns true if data collection is possible for the verification task.
     * Returns false otherwise.
     *
     * Note: hasDataCollection returning true does not mean that Data collection
     * will be attempted.
     */
    public boolean hasDataCollection();

    /**
     * Returns the data collection result (an object of type T or
     * anything derived from it).
     *
     * @throws CollectionValueUnavailableException if the collected value
     *         is not available.
     */
    public T getCollectedValue() throws CollectionValueUnavailableException;

}
