package oracle.cluster.impl.nodeapps;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.impl.common.SoftwareModuleImpl;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.server.NodeImpl;
import oracle.cluster.network.DHCPServerType;
import oracle.cluster.nodeapps.Network;
import oracle.cluster.nodeapps.NetworkException;
import oracle.cluster.nodeapps.VIP;
import oracle.cluster.nodeapps.VIPException;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nodeapps.IPAddressUtil.IPAddrType;
import oracle.ops.mgmt.nodeapps.NodeException;
import oracle.ops.mgmt.nodeapps.VIPAddress;

/**
 * A node VIP, run by its VIP resource (ora.node1.vip) of its network's VIP type
 * (ora.cluster_vip_net1.type). The resource names its preferred node (HOSTING_MEMBERS) and its
 * addresses (USR_ORA_VIP: the IPv4 one, the IPv6 one, or both separated by a space; empty when
 * the network hands them out), and depends on its network resource.
 */
public class VIPImpl extends SoftwareModuleImpl implements VIP
{
  private static final String USR_ORA_VIP = ResourceType.ClusterVIP.USR_ORA_VIP.name();
  private static final String HOSTING_MEMBERS = ResourceType.ClusterVIP.HOSTING_MEMBERS.name();

  private final ResourceAttribute m_nameAttr;

  /**
   * @param nameAttr the VIP resource's NAME, such as ora.node1.vip
   */
  public VIPImpl(ResourceAttribute nameAttr)
  {
    m_nameAttr = nameAttr;
    m_name = nameAttr.getValue();
    // The display name is the part between ora. and .vip, such as node1 for ora.node1.vip.
    m_displayName = getUserAssignedName(m_name);
    m_crsResource = new CRSResourceImpl(nameAttr);
  }

  /**
   * @param vipIden the node name, followed by _netNum for another network than the default
   * @return the VIP resource's name, ora.vipIden.vip
   */
  public static String getResourceName(String vipIden)
  {
    return "ora." + vipIden + '.' + ResourceLiterals.VIP;
  }

  /**
   * @return the name between ora. and .vip
   */
  public static String getUserAssignedName(String resName)
  {
    String suffix = "." + ResourceLiterals.VIP;
    // 4 is the length of "ora.". For example, ora.node1.vip becomes node1.vip, then node1; a name
    // without the prefix or suffix keeps that part.
    String name = resName.startsWith("ora.") ? resName.substring(4) : resName;
    return name.endsWith(suffix) ? name.substring(0, name.length() - suffix.length()) : name;
  }

  /**
   * A VIP whose address the network hands out (DHCP or autoconfiguration).
   *
   * @throws VIPException if the network hands out no addresses
   */
  void create(Network network, String prefNode, Version version)
    throws AlreadyExistsException, VIPException, NetworkException
  {
    // Either family handing out addresses is enough. A network that is static in every family is
    // refused.
    if (!network.dhcpServerTypes().containsValue(DHCPServerType.DHCP)
        && !network.dhcpServerTypes().containsValue(DHCPServerType.AUTOCONFIG))
    {
      throw new VIPException(PrCrMsgID.RES_ATTR_VALUE_INVALID,
                             ResourceType.ClusterVIP.USR_ORA_VIP.name(), "");
    }
    // The address is stored empty and no NAT address is set; the network supplies the address.
    register(network.getNumber(), prefNode, "", null, version);
  }

  /**
   * A VIP with the address (a host name or literal) of the given family.
   *
   * @throws VIPException if the network has no subnet of that family
   */
  void create(Network network, String vipAddress, IPAddrType ipAddrType, String prefNode,
              Version version)
    throws AlreadyExistsException, VIPException, NetworkException
  {
    // Only the network's subnet family is checked. The address itself is stored as given, without
    // resolving it.
    if (!network.subnets().containsKey(ipAddrType))
    {
      throw new VIPException(PrCrMsgID.RES_ATTR_VALUE_INVALID,
                             ResourceType.ClusterVIP.USR_ORA_VIP.name(), vipAddress);
    }
    register(network.getNumber(), prefNode, vipAddress, null, version);
  }

  /**
   * A VIP with the address on network netNum, which must be registered; with natAddress, the
   * address it is reached by from outside as well.
   */
  void create(VIPAddress vipAddress, String prefNode, int netNum, String subnet,
              DHCPServerType serverType, Version version, VIPAddress natAddress)
    throws AlreadyExistsException, VIPException
  {
    // With DHCP or AUTOCONFIG, the address is stored empty even when one is given. Otherwise the
    // host name is stored, not the literal.
    String address = (vipAddress == null || serverType == DHCPServerType.DHCP
                      || serverType == DHCPServerType.AUTOCONFIG)
                     ? "" : vipAddress.getHostName();
    register(netNum, prefNode, address,
             (natAddress == null) ? null : natAddress.getIPAddress().getHostAddress(), version);
  }

  private void register(int netNum, String prefNode, String address, String natAddress,
                        Version version)
    throws AlreadyExistsException, VIPException
  {
    try
    {
      CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
      ResourceAttribute netAttr = crs.create(ResourceType.Network.NAME.name(),
                                             NetworkImpl.getResourceName(String.valueOf(netNum)));
      // The network resource must exist first, because the start and stop dependencies added below
      // name it.
      if (!crs.isRegistered(netAttr.getValue(), CRSEntity.Type.Resource))
      {
        throw new VIPException(PrCrMsgID.DEPENDENCY_RES_NOT_EXISTS, netAttr.getValue(), m_name);
      }
      String typeName = ResourceType.ClusterVIP.getVIPNetTypeName(netNum);
      // The per-network VIP type is created once, by the first VIP on that network, as a child of
      // the cluster VIP type.
      if (!crs.isRegistered(typeName, CRSEntity.Type.ResourceType))
      {
        List<ResourceAttribute> typeAttrs = new ArrayList<ResourceAttribute>();
        typeAttrs.add(crs.create(ResourceType.ClusterVIP.NAME.name(), typeName));
        typeAttrs.add(crs.create(ResourceType.ClusterVIP.BASE_TYPE.name(),
                                 ResourceType.ClusterVIP.NAME.toString()));
        crs.create(CRSEntity.Type.ResourceType, typeAttrs);
      }
      List<ResourceAttribute> attrs = new ArrayList<ResourceAttribute>();
      attrs.add(m_nameAttr);
      attrs.add(crs.create(ResourceLiterals.TYPE.name(), typeName));
      // The preferred node is stored in lower case.
      attrs.add(crs.create(HOSTING_MEMBERS, prefNode.toLowerCase()));
      attrs.add(crs.create(USR_ORA_VIP, address));
      if (natAddress != null)
      {
        attrs.add(crs.create(ResourceType.ClusterVIP.NAT_ADDRESS.name(), natAddress));
      }
      // The VIP starts after its network and pulls it up, and it stops when the network stops.
      attrs.addAll(NetworkImpl.getDependencyAttrs(netAttr.getValue(), true, true));
      attrs.add(crs.create(ResourceType.ClusterResource.VERSION.name(), version.toString()));
      m_crsResource = (CRSResourceImpl) crs.create(CRSEntity.Type.Resource, attrs);
    }
    catch (CRSException e)
    {
      throw new VIPException(PrCrMsgID.RES_ADD_FAILED, e, m_name, getUserAssignedName());
    }
  }

  public InetAddress address() throws VIPException
  {
    Map<IPAddrType, InetAddress> addresses = addresses();
    // IPv4 wins when both families are present. The result is null when the network hands out the
    // address.
    return addresses.containsKey(IPAddrType.IPv4) ? addresses.get(IPAddrType.IPv4)
                                                  : addresses.get(IPAddrType.IPv6);
  }

  /**
   * @return the resolved addresses of USR_ORA_VIP by family; none for a VIP the network hands
   *         out
   */
  public Map<IPAddrType, InetAddress> addresses() throws VIPException
  {
    Map<IPAddrType, InetAddress> map = new HashMap<IPAddrType, InetAddress>(2);
    for (String name : attr(USR_ORA_VIP).split(" "))
    {
      if (name.trim().length() == 0)
      {
        continue;
      }
      try
      {
        InetAddress address = InetAddress.getByName(name.trim());
        // A 4-byte address is IPv4 and anything else is IPv6. If two names share a family, the
        // later one replaces the earlier.
        map.put((address.getAddress().length == 4) ? IPAddrType.IPv4 : IPAddrType.IPv6, address);
      }
      catch (UnknownHostException e)
      {
        // A single name that fails to resolve fails the whole lookup.
        throw new VIPException(PrCrMsgID.RES_ATTR_VALUE_INVALID, e, USR_ORA_VIP, name);
      }
    }
    return map;
  }

  /**
   * @return the network the VIP depends on
   */
  public Network network() throws NetworkException
  {
    try
    {
      return NodeAppsFactoryImpl.getInstance().getNetwork(m_crsResource);
    }
    catch (SoftwareModuleException e)
    {
      throw new NetworkException(e);
    }
  }

  public Node preferredNode() throws VIPException, NodeException
  {
    // Only the first member counts. An empty attribute gives an empty node name.
    return new NodeImpl(attr(HOSTING_MEMBERS).split(" ")[0], false);
  }

  /**
   * Drops the addresses of a family (both with BOTH) from USR_ORA_VIP, for a network that now
   * hands them out.
   */
  public void removeAddressType(IPAddrType type) throws VIPException
  {
    // Every name is resolved here first, so an unresolvable name throws before anything is
    // dropped.
    Map<IPAddrType, InetAddress> addresses = addresses();
    StringBuilder kept = new StringBuilder();
    for (String name : attr(USR_ORA_VIP).split(" "))
    {
      if (name.trim().length() == 0)
      {
        continue;
      }
      // A name equal to the resolved IPv4 entry's host name is IPv4. Other names are resolved
      // again, and anything not 4 bytes counts as IPv6.
      boolean v4 = addresses.containsKey(IPAddrType.IPv4)
                   && name.equals(addresses.get(IPAddrType.IPv4).getHostName());
      IPAddrType family = (v4 || isV4(name)) ? IPAddrType.IPv4 : IPAddrType.IPv6;
      if (type != IPAddrType.BOTH && type != family)
      {
        // Kept names are joined by single spaces. Dropping every name leaves USR_ORA_VIP empty, as
        // for a VIP the network hands out.
        kept.append(kept.length() == 0 ? "" : " ").append(name);
      }
    }
    try
    {
      m_crsResource.update(new ResourceAttribute(USR_ORA_VIP, kept.toString()));
    }
    catch (CRSException e)
    {
      throw new VIPException(PrCrMsgID.RES_MODIFY_FAILED, e, m_name);
    }
  }

  public void remove(boolean force) throws AlreadyRunningException, VIPException
  {
    try
    {
      super.remove(force);
    }
    catch (SoftwareModuleException e)
    {
      throw new VIPException(e);
    }
  }

  private static boolean isV4(String name)
  {
    try
    {
      // Resolving a host name can trigger a lookup. A name that fails to resolve counts as not
      // IPv4.
      return InetAddress.getByName(name).getAddress().length == 4;
    }
    catch (UnknownHostException e)
    {
      return false;
    }
  }

  private String attr(String name) throws VIPException
  {
    try
    {
      crsResource();
      String value = m_crsResource.getAttribute(name).getValue();
      // A null value reads as empty, and values are trimmed.
      return (value == null) ? "" : value.trim();
    }
    catch (NotExistsException e)
    {
      throw new VIPException(e);
    }
    catch (SoftwareModuleException e)
    {
      throw new VIPException(e);
    }
    catch (CRSException e)
    {
      throw new VIPException(PrCrMsgID.RES_LOOKUP_FAILED, e, m_name, getUserAssignedName());
    }
  }

  public CRSResource crsResource() throws NotExistsException, VIPException
  {
    try
    {
      return super.crsResource();
    }
    catch (SoftwareModuleException e)
    {
      throw new VIPException(e);
    }
  }
}
