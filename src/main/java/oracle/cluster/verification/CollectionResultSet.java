package oracle.cluster.verification;

import java.util.HashMap;

/**
 * Collection results gathered across the cluster: one combined value plus one result per node.
 */
public interface CollectionResultSet<T> extends VerificationResultSet
{

    /**
     * Returns true if clusterwide data collection is possible for the
     * verification task. Returns false otherwise.
     *
     * Note: returning true does not mean that Data collection
     * will be attempted.
     */
    public boolean hasClusterwideDataCollection();


    /**
     * Returns the clusterwide data collection result (an object of type T or
     * anything derived from it).
     *
     * @throws ClusterwideCollectionUnavailableException if the clusterwide
     *         collected value is not available.
     */
    public T getCollectedClusterwideValue()
            throws ClusterwideCollectionUnavailableException;


    /**
     * Returns the data collection values as a HashMap of NodeName->CollectionResult<T>
     */
    public HashMap<String, CollectionResult<T>> getNodeCollectionResults();

}
