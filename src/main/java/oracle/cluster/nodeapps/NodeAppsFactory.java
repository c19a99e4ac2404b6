package oracle.cluster.nodeapps;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.impl.nodeapps.NodeAppsFactoryImpl;
import oracle.cluster.util.NotExistsException;

/**
 * Hands out the node applications: networks, VIPs, the notification service and listeners.
 */
public class NodeAppsFactory
{
  private static NodeAppsFactory s_instance;
  private final NodeAppsFactoryImpl m_impl;

  private NodeAppsFactory() throws SoftwareModuleException
  {
    // If the implementation cannot be had, this throws, s_instance stays null, and the next
    // getInstance tries again.
    m_impl = NodeAppsFactoryImpl.getInstance();
  }

  /**
   * Synchronized, so concurrent first calls share one factory.
   */
  public static synchronized NodeAppsFactory getInstance() throws SoftwareModuleException
  {
    if (s_instance == null)
    {
      s_instance = new NodeAppsFactory();
    }
    return s_instance;
  }

  /**
   * @throws NotExistsException if the network is not registered
   */
  public Network getNetwork(int netNum) throws NotExistsException, NetworkException
  {
    // The number goes over as text: 1 becomes "1", the network ora.net1.network.
    return m_impl.getNetwork(String.valueOf(netNum));
  }

  /**
   * @param nodeOrVipName the node the VIP is for, or the VIP's name or address
   * @throws NotExistsException if there is no such VIP
   */
  public VIP getVIP(String nodeOrVipName) throws NotExistsException, VIPException
  {
    // One parameter takes a node name, a VIP name or an address alike.
    return m_impl.getVIP(nodeOrVipName);
  }

  /**
   * @throws NotExistsException if the notification service is not registered
   */
  public ONS getONS() throws NotExistsException, ONSException
  {
    return m_impl.getONS();
  }

  /**
   * @throws NotExistsException if there is no such listener
   */
  public Listener getListener(String lsnrName) throws NotExistsException, ListenerException
  {
    return m_impl.getListener(lsnrName);
  }

  /**
   * @return the number of the network VIPs and listeners are on when none is named
   */
  public int getDefaultNetworkNumber()
  {
    return m_impl.getDefaultNetworkNumber();
  }
}
