package oracle.ops.verification.framework.engine;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;

import oracle.cluster.verification.ClusterwideCollectionUnavailableException;
import oracle.cluster.verification.CollectionResult;
import oracle.cluster.verification.CollectionResultSet;

/**
 * Result set whose per-node results are CollectionResultImpl entries, plus an optional
 * cluster-wide value.
 */
public class CollectionResultSetImpl<T> extends ResultSet implements CollectionResultSet
{
    private T m_collectedClusterwideData;

    /**
     * (non-Javadoc)
     * 
     * @see oracle.cluster.verification.CollectionResultSet#hasClusterwideDataCollection()
     */
    public boolean hasClusterwideDataCollection()
    {
        return (m_collectedClusterwideData != null);
    }

    /**
     * (non-Javadoc)
     * 
     * @see oracle.cluster.verification.CollectionResultSet#getCollectedClusterwideValue()
     */
    @SuppressWarnings("unchecked")
    public T getCollectedClusterwideValue() throws ClusterwideCollectionUnavailableException
    {
        if (m_collectedClusterwideData != null)
        {
            return m_collectedClusterwideData;
        }

        throw new ClusterwideCollectionUnavailableException(s_gMsgBundle.getMessage("10530", true,
                new String[]
                { "cluster-wide-collection-missing" }));
    }

    /**
     * Sets the data collected cluster-wide.
     * 
     * @param collectedClusterwideData
     */
    public void setCollectedClusterwideData(T collectedClusterwideData)
    {
        m_collectedClusterwideData = collectedClusterwideData;
    }

    /**
     * (non-Javadoc)
     * 
     * @see oracle.cluster.verification.CollectionResultSet#getNodeCollectionResults()
     */
    public HashMap<String, CollectionResult<T>> getNodeCollectionResults()
    {
        // Builds a new map on every call; each value is cast to CollectionResult, so the table
        // must hold only that type or the read fails.
        HashMap<String, CollectionResult<T>> mapNodeRes = new HashMap<String, CollectionResult<T>>();
        Enumeration e = m_resultTable.keys();
        while (e.hasMoreElements())
        {
            String node = (String) e.nextElement();
            mapNodeRes.put(node, (CollectionResult<T>) m_resultTable.get(node));
        }

        return mapNodeRes;
    }

    /**
     * Additional API to set result data for a specific node explicitly
     * 
     * @param node
     * @param colRes
     */
    public void addResult(String node, CollectionResultImpl<T> colRes)
    {
        super.addResult(node, colRes);
    }

    /**
     * Additional API to set collected data for a specific node explicitly.
     * 
     * @param node
     * @param collectedData
     */
    public void addCollectedData(String node, T collectedData)
    {
        // status 1 = successful
        CollectionResultImpl<T> colRes = new CollectionResultImpl<T>(node, 1);
        colRes.setCollectedData(collectedData);

        // Replaces any result already stored for the node with a successful result carrying the
        // data.
        super.addResult(node, colRes);
    }
    
    /**
     * Adds all the nodes/Db-Unique-Names specified in the given collection to the
     * result table with the status specified, if the nodes/Db-Unique-Names are not
     * already present in the table. If already present, then the status is set only
     * if the new status is more severe than the existing one.
     * Overrides the base class method.
     */
    public void addResult(Collection nodes, int status)
    {
        for (Object node : nodes)
        {
            // Table keys are the collection's objects themselves, so lookups match only when those
            // objects equal the stored keys.
            Result result = (Result) m_resultTable.get(node);
            if (result == null)
            {
                m_resultTable.put(node, new CollectionResultImpl<T>(node.toString(), status));
            }
            else
            {
                // An existing result keeps its status unless the new one is more severe.
                result.setStatusConditionally(status);
            }
        }
        // Recomputes the overall status once, after all nodes are merged.
        setStatus();
    }    
    
    /**
     * Clears the CollectionResultSet by invoking the super class clear() method
     * and then setting the collected clusterwide data variable to null.
     */
    public void clear()
    {
      super.clear();
      // The cluster-wide value is reset as well, so hasClusterwideDataCollection is false after
      // clear.
      this.m_collectedClusterwideData = null;
    }
}
