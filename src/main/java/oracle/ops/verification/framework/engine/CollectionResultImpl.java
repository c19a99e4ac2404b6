/*
 * A per-node result that can also carry a typed collected value next to the status kept by Result.
 * The value is set after construction through setCollectedData. hasDataCollection reports whether
 * it is present, and getCollectedValue returns it or throws CollectionValueUnavailableException.
 */
package oracle.ops.verification.framework.engine;

import oracle.cluster.verification.CollectionResult;
import oracle.cluster.verification.CollectionValueUnavailableException;

public class CollectionResultImpl<T> extends Result implements CollectionResult
{

    private T m_collectedData;

    public CollectionResultImpl(String node)
    {
        super(node);
    }

    public CollectionResultImpl(String node, int status)
    {
        super(node, status);
    }

    /**
     * (non-Javadoc)
     * 
     * @see oracle.cluster.verification.CollectionResult#hasDataCollection()
     */
    public boolean hasDataCollection()
    {
        // A null value counts as absent, so setting null makes the result report no collection.
        return (m_collectedData != null);
    }

    /**
     * (non-Javadoc)
     * 
     * @see oracle.cluster.verification.CollectionResult#getCollectedValue()
     */
    @SuppressWarnings("unchecked")
    public T getCollectedValue() throws CollectionValueUnavailableException
    {

        if (m_collectedData != null)
        {
            return m_collectedData;
        }

        // The message bundle comes from the superclass. Message 10530 takes the argument naming
        // what is missing.
        throw new CollectionValueUnavailableException(s_gMsgBundle.getMessage("10530", true,
                new String[]
                { "collected-data-missing" }));
    }

    /**
     * Sets the data collected for this node.
     * 
     * @param collectedData
     */
    public void setCollectedData(T collectedData)
    {
        m_collectedData = collectedData;
    }

}
