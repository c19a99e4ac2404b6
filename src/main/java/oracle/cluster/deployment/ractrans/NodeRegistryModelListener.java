package oracle.cluster.deployment.ractrans;

/**
 * Told when the connection status of transfer nodes changes.
 */
public interface NodeRegistryModelListener
{
    /**
     * nodeID names the single node whose status changed.
     */
    void fireNodeStatusChanged (NodeRegistryModel nodeRegistryModel, int nodeID);

    /**
     * For a change that touches all nodes at once; no node ID is passed.
     */
    void fireAllNodeStatusChanged (NodeRegistryModel nodeRegistryModel);
}
