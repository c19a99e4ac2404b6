package oracle.cluster.database;

import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCdMsgID;
import oracle.cluster.server.Node;

/**
 * A class to bundle all the parameters to pass to for omotion operation.
 * The caller only would like to set Node in this case. All other properties
 * have defaults.
 *
 * A caller is obligated to handle the case when there are no viable nodes available
 * for instance move (OmotionListener.noViableNodesToRelocate).
 */
public class OmotionArgs
{

  private Node m_targetNode = null;
  private Integer m_timeout = null;
  private OmotionListener m_listener = null;
  private boolean m_removeTarget = false;
  private String m_stopOption = null;
  private Integer m_drainTimeout = null;

  /**
   * The target node to which instance should be moved.
   * If you don't have it, use the listener to choose the target node.
   *
   * @param targetNode  the target node
   */
  public void setTargetNode(Node targetNode) throws DatabaseException
  {
    // A null target is rejected; when no target is known, leave it unset and supply a listener to
    // choose one.
    sureNotNull(targetNode, "targetNode");
    m_targetNode = targetNode;
  }

  public Node getTargetNode()
  {
    return m_targetNode;
  }

  public void setOnlineRelocationTimeout(int timeout) throws DatabaseException
  {
    // Accepted range is 1 to 720 minutes (12*60); both bounds are inclusive.
    int maxTimeout = RACOneNodeDatabase.MAX_ONLINE_RELOCATION_TIMEOUT;
    int minTimeout = 1;

    if (timeout < minTimeout || timeout > maxTimeout)
      throw new DatabaseException(PrCdMsgID.INVALID_OMOTION_TIMEOUT,
                                  timeout, minTimeout, maxTimeout);

    // Stays null until set, so getters return null to mean "use the default".
    m_timeout = timeout;
  }

  public Integer getOnlineRelocationTimeout()
  {
    return m_timeout;
  }

  /**
   * Set the listener to choose the available node.
   *
   * @param listener
   * @throws DatabaseException
   */
  public void setOmotionListener(OmotionListener listener)
    throws DatabaseException
  {
    sureNotNull(listener, "listener");

    m_listener = listener;
  }

  public OmotionListener getOmotionListener()
  {
    return m_listener;
  }

  public void setRemoveTargetNode(boolean removeTarget)
  {
    m_removeTarget = removeTarget;
  }

  public boolean isRemoveTargetNode()
  {
    return m_removeTarget;
  }

  /**
   * Set the stopOption that will be used while shutting down the 
   * source instance. The value is stored without validation.
   *
   * @param option
   */
  public void setStopOption(String option)
  {
    m_stopOption = option;
  }

  public String getStopOption()
  {
    return m_stopOption;
  }

  public void setDrainTimeout(Integer timeout) throws DatabaseException
  {
    sureNotNull(timeout, "OmotionArgs-drain_timeout");
    // -1 is the lowest allowed value; 0 and positives pass, -2 and below are rejected.
    if (timeout < -1)
      throw new DatabaseException( PrCdMsgID.INVALID_INTEGER,
                                   timeout.toString());

    m_drainTimeout = timeout;
  }

  public Integer getDrainTimeout()
  {
    return m_drainTimeout;
  }

  /**
   * Null parameters raise DatabaseException naming the parameter instead of failing later.
   */
  private void sureNotNull(Object o, String name) throws DatabaseException
  {
    if (o == null)
      throw new DatabaseException(PrCcMsgID.PARAM_CANNOT_BE_NULL, name);
  }
}
