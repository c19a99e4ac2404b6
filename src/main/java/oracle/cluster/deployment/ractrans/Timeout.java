package oracle.cluster.deployment.ractrans;

import oracle.cluster.remote.timer.TimerListener;

/**
 * The Timeout represents the timeout component used by the timeout mechanisms to track the node's status.
 * It holds the node's ID and the awaited node state; when its timer expires, the timeout is handed over 
 * to the {@link MultiTierTransfer}.
 * 
 */
public class Timeout implements TimerListener {
  private final int m_nodeID;
  private final NodeStatusUpdate.NodeState m_nodeState;
  private final MultiTierTransfer m_multiTierTransfer;
  
  /**
   * Null until setTimerID() assigns it.
   */
  private String m_timerID;
  
  
  protected Timeout(int nodeID, NodeStatusUpdate.NodeState nodeState, MultiTierTransfer multiTierTransfer) {
    m_nodeID = nodeID;
    m_nodeState = nodeState;
    m_multiTierTransfer = multiTierTransfer;
    
    m_timerID = null;
  }
  
  /**
   * The timer only hands this object over; the node ID and awaited state are read back from it
   * through the getters.
   */
  @Override
  public void timerExpired() { m_multiTierTransfer.addTimeout(this); }
  
  protected void setTimerID(String timerID) { m_timerID = timerID; }
  
  protected int getNodeID() { return m_nodeID; }
  
  protected NodeStatusUpdate.NodeState getNodeState() { return m_nodeState; }
  
  protected String getTimerID() { return m_timerID; }
}
