/*
 * Keeps one Connection status per node ID and notifies registered listeners when a status changes.
 * initRegistry must run before any getter or setNodeStatus, because until then the status array is
 * null. setNodeStatus updates a single node and triggers fireNodeStatusChanged for that ID.
 * initRegistry and updateNumOfNodes rebuild the whole array and trigger fireAllNodeStatusChanged.
 * updateNumOfNodes also gives ClientHandlerSupervisor a new ConnectionInfo array that matches the
 * compacted node numbering.
 */
package oracle.cluster.deployment.ractrans;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import oracle.cluster.deployment.ractrans.RACTransferConstants.Connection;

/**
 * Node registry model class.
 */

public class NodeRegistryModel
{
  /* Array to remember status of all nodes */
  private Connection[] m_nodeStatus;

  /* Remember NodeRegistryModel listeners */
  private Collection<NodeRegistryModelListener> m_listenerList;


  protected NodeRegistryModel ()
  {

  }

  protected void initRegistry(int totalNumOfNodes) 
  {
    // Every node starts as NOT_CONNECTED. Listeners are told about the whole registry once the
    // array is filled.
    m_nodeStatus = new Connection[totalNumOfNodes];
    for( int i=0; i < totalNumOfNodes; i++ ) {
      m_nodeStatus[i] = Connection.NOT_CONNECTED;
    }
    notifyAllListeners();
  }

  /**
   * Moves the CONNECTION_ALIVE nodes to the front, keeping their order, and renumbers their
   * ConnectionInfo entries to match. For example, old statuses [ALIVE, NOT_CONNECTED, ALIVE] with
   * 3 old nodes and 2 current nodes become [ALIVE, ALIVE], and the info of old node 2 becomes node
   * 1. Positions left unfilled stay null in both new arrays.
   */
  protected void updateNumOfNodes(ClientHandlerSupervisor clientHandlerSupervisor, int lastTotalNumOfNodes, int currTotalNumOfNodes) 
  {
    ConnectionInfo[] oldConnectionInfoArray = clientHandlerSupervisor.getConnectionInfoArray();
    ConnectionInfo[] connectionInfoArray = new ConnectionInfo[currTotalNumOfNodes];
    Connection[] oldNodeStatus = m_nodeStatus;
    int index = 0;

    m_nodeStatus = new Connection[currTotalNumOfNodes];
    for( int i=0; i < lastTotalNumOfNodes && index < currTotalNumOfNodes; i++ ) {
      if (oldNodeStatus[i].equals(Connection.CONNECTION_ALIVE) ) {
        m_nodeStatus[index] = oldNodeStatus[i];
        connectionInfoArray[index] = oldConnectionInfoArray[i];
        connectionInfoArray[index].setNodeID(index);
        index = index + 1;

        // This stops the scan once as many alive nodes have been copied as there were old nodes.
        if (index == lastTotalNumOfNodes ) {
          break;
        }
      }
    }
    clientHandlerSupervisor.setConnectionInfoArray(connectionInfoArray);
    notifyAllListeners();
  }

  protected void addListener (NodeRegistryModelListener listener2add)
  {
    // The list is created on first use, so the notify methods return early while no listener has
    // been added.
    if (m_listenerList == null)
      m_listenerList = new ArrayList<NodeRegistryModelListener>();
    m_listenerList.add(listener2add);
  }

  /**
   * Used only by setNodeStatus, which is synchronized, so listeners are called while the
   * registry's lock is held.
   */
  private void notifyAllListeners (int threadID)
  {
	if (m_listenerList == null) return;
	Iterator itr = m_listenerList.iterator();
    while( itr.hasNext() )
    {
        ((NodeRegistryModelListener) itr.next()).fireNodeStatusChanged(this, threadID);
    }
  }

  private void notifyAllListeners ()
  {
    if (m_listenerList == null) return;
    for (NodeRegistryModelListener nodeRegistryModelListener: m_listenerList) {
      nodeRegistryModelListener.fireAllNodeStatusChanged(this);
    }
  }

  protected Connection getConnectionStatus(int nodeID)
  {
      return m_nodeStatus[nodeID]; 
  }

  protected int getTotalNumberOfNodes ()
  {
    return (m_nodeStatus.length);
  }

  protected int getNumOfConnectedNodes ()
  {
    int numOfConnectedNodes = 0;

    for( int i=0; i < m_nodeStatus.length; i++ ) {
      // Calling equals on the constant means null entries, such as those left by updateNumOfNodes,
      // count as not connected instead of throwing.
      if ( Connection.CONNECTION_ALIVE.equals(m_nodeStatus[i]) ) {
        numOfConnectedNodes = numOfConnectedNodes + 1;
      }
    }

    return(numOfConnectedNodes);
  }

  protected synchronized void setNodeStatus(int nodeID, Connection currStatus)
  {
    m_nodeStatus[nodeID] = currStatus;
    notifyAllListeners(nodeID);
  }

}
