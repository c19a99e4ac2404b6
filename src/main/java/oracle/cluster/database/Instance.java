package oracle.cluster.database;

import oracle.cluster.common.SoftwareModule;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.nls.MessageBundle;

/**
 * The Instance interface
 * <br>
 */
public interface Instance extends oracle.cluster.common.SoftwareModule
{
  /**
   * The state constants used by an instance.
   */
  public static enum InstanceState
  {
    /**
     * getEnumMember matches these labels exactly and case-sensitively, so "online" is rejected.
     */
    ONLINE("ONLINE"),
    OFFLINE("OFFLINE"),
    UNKNOWN("UNKNOWN"),
    INTERMEDIATE("INTERMEDIATE");

    private String m_instState;
    private InstanceState(String instState)
    {
      m_instState = instState;
    }

    public String toString()
    {
      return m_instState;
    }

    /**
     * A null state throws NullPointerException rather than the bundled IllegalArgumentException,
     * because equals is called on it.
     */
    public static InstanceState getEnumMember(String state)
      throws IllegalArgumentException
    {
      if (state.equals(ONLINE.toString()))
      {  
        return ONLINE;
      }
      else if (state.equals(OFFLINE.toString()))
      {
        return OFFLINE;
      }
      else if (state.equals(UNKNOWN.toString()))
      {
        return UNKNOWN;
      }
      else if (state.equals(INTERMEDIATE.toString()))
      {
        return INTERMEDIATE;
      }
      else
      {
        throw new IllegalArgumentException(MessageBundle.getMessage(
            PrCcMsgID.ENUM_NO_MEMBER_FOUND, true,
            InstanceState.class, state));
      }
    }
  }
  
  /**
   * Type of application connecting to the instance.
   */
  public enum ConnectedToType {
    /**
     * Labels come from the ResourceLiterals constant names, so renaming those constants changes
     * what is parsed and printed.
     */
    NONE(ResourceLiterals.NONE.name()),
    ASM(ResourceLiterals.ASM.name()),
    IOS(ResourceLiterals.IOS.name());

    private String m_connectedToType;
    private ConnectedToType(String connectedToType)
    {
      m_connectedToType = connectedToType;
    }

    public String toString()
    {
      return m_connectedToType;
    }

    /**
     * Only ASM and IOS are accepted; NONE can never be produced from a string and throws like any
     * unknown value.
     */
    public static ConnectedToType getEnumMember(String connectedToType)
      throws IllegalArgumentException
    {
      if (connectedToType.equals(ASM.toString()))
      {  
        return ASM;
      }
      else if (connectedToType.equals(IOS.toString()))
      {
        return IOS;
      }
      else
      {
        throw new IllegalArgumentException(MessageBundle.getMessage(
          PrCcMsgID.ENUM_NO_MEMBER_FOUND, true,
          ConnectedToType.class, connectedToType));
      }
    }
  };
  
  /**
   * Returns the crs resource for the instance.
   *
   * @return CRSResource of the instance.
   * @throws NotExistsException
   * @throws InstanceException
   */
  public CRSResource crsResource() 
    throws NotExistsException, InstanceException;

  /**
   * Returns true if the instance is a database instance and
   * false otherwise.
   *
   * @return boolean
   */
  public boolean isDatabaseInstance();

  /**
   * Returns the configured node for the instance.
   *
   * @return Node that the instance is configured to run on.
   * @throws InstanceException
   */
  public Node node() throws InstanceException;

 /**
   * Sets the configured node for the instance.
   *<br>
   * @param node
   *             the source node
   * @throws InstanceException
   */
  public void setNode(Node node)
    throws InstanceException;
  
  /**
   * Return the intended state of the instance.
   */
  public String getState();
  
  /**
   * Returns the instance number of client connected to the instance.
   * This applies only to ASM and IOS instance
   */
  public int getClientConnected();
  
  /**
   * A list clients connected to the instance separated by ":"
   */
  public String getClientNames();
  
  /**
   * The list of instances to which the instance is connected through IOS.
   */
  public String getConnectedToInstance();
  
  /**
   * The different types of instance that the instance is connected to.
   */
  public ConnectedToType getConnectedToType();

  /**
   * Sets the instance number of client connected to the instance.
   * This applies only to ASM and IOS instance.
   *
   * @param clientConnected instance number of client connected to the instance.
   */
  public void setClientConnected(int clientConnected);

  /**
   * Sets the list of clients connected to the instance separated by ":"
   *
   * @param clientNames String which contains client names separated by ":".
   */
  public void setClientNames(String clientNames);

  /**
   * Instances to which this instance connected to through IOS.
   *
   * @param connectedToInstance String which contains instance names separated by ":"
   *                            that indicate all instances to which this instance
   *                            is connected to.
   */
  public void setConnectedToInstance(String connectedToInstance);

  /**
   * Sets the different types of instance that this instance is connected to.
   *
   * @param connectedToType Value of type of instance this instance is connected to.
   *                        The value should be one of the valid values of the
   *                        <code>ConnectedToType</code> enum.
   */
  public void setConnectedToType(String connectedToType);
  
  /**
   * Returns the TNS connect string for a database instance.
   *
   * @param service the service through which the instance is to be connected.
   */
  public String getTNSConnectString(String service)
    throws InstanceException; 
}
