package oracle.cluster.impl.nodeapps;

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
import oracle.cluster.impl.crs.ResourceDependency;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.network.NetworkAdapterImpl;
import oracle.cluster.impl.network.SubnetImpl;
import oracle.cluster.network.DHCPServerType;
import oracle.cluster.network.GlobalNetworkClassification;
import oracle.cluster.network.NetworkAdapter;
import oracle.cluster.network.Subnet;
import oracle.cluster.nodeapps.Network;
import oracle.cluster.nodeapps.NetworkException;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nodeapps.IPAddressUtil.IPAddrType;

/**
 * A network of the cluster, run by its network resource (ora.net1.network) on every node. The
 * resource keeps the IPv4 subnet and netmask, the IPv6 subnet and prefix length, how each
 * family's addresses are handed out, and the adapters (USR_ORA_IF, separated by spaces).
 */
public class NetworkImpl extends SoftwareModuleImpl implements Network
{
  /**
   * USR_ORA_SUBNET, USR_ORA_NETMASK and USR_ORA_AUTO hold the IPv4 family; the IPV6 attributes
   * hold the IPv6 family. An empty subnet means the network has no such family.
   */
  private static final String SUBNET = ResourceType.Network.USR_ORA_SUBNET.name();
  private static final String NETMASK = ResourceType.Network.USR_ORA_NETMASK.name();
  private static final String AUTO = ResourceType.Network.USR_ORA_AUTO.name();
  private static final String IPV6_SUBNET = ResourceType.Network.USR_ORA_IPV6_SUBNET.name();
  private static final String IPV6_PREFIX = ResourceType.Network.USR_ORA_IPV6_PREFIXLEN.name();
  private static final String IPV6_AUTO = ResourceType.Network.USR_ORA_IPV6_AUTO.name();
  private static final String ADAPTERS = ResourceType.Network.USR_ORA_IF.name();

  private final ResourceAttribute m_nameAttr;

  /**
   * @param nameAttr the network resource's NAME, such as ora.net1.network
   */
  public NetworkImpl(ResourceAttribute nameAttr)
  {
    m_nameAttr = nameAttr;
    m_name = nameAttr.getValue();
    // The display name is just the number, such as 1 for ora.net1.network; any other name is kept
    // whole.
    m_displayName = getNumber(m_name);
    m_crsResource = new CRSResourceImpl(nameAttr);
  }

  /**
   * @return the network resource's name: ora.net1.network for 1
   */
  public static String getResourceName(String netNum)
  {
    return "ora." + ResourceLiterals.NET + netNum.trim() + '.' + ResourceLiterals.NETWORK;
  }

  /**
   * @return the number of the network resource: 1 for ora.net1.network; the name itself for
   *         another name
   */
  public static String getNumber(String resName)
  {
    String prefix = "ora." + ResourceLiterals.NET;
    String suffix = "." + ResourceLiterals.NETWORK;
    // Both the prefix and the suffix must match. For example, ora.net12.network gives 12.
    if (resName.startsWith(prefix) && resName.endsWith(suffix))
    {
      return resName.substring(prefix.length(), resName.length() - suffix.length());
    }
    return resName;
  }

  /**
   * The dependencies of a resource that runs on the network (a VIP, a listener): it starts after
   * the network resource and pulls it up (START_DEPENDENCIES), and stops when the network stops,
   * even from INTERMEDIATE (STOP_DEPENDENCIES).
   */
  public static List<ResourceAttribute> getDependencyAttrs(String networkResName, boolean start,
                                                    boolean stop)
  {
    ResourceAttribute netAttr = new ResourceAttribute(ResourceType.Network.NAME.name(),
                                                      networkResName);
    // There are at most two entries, one for start and one for stop.
    List<ResourceAttribute> attrs = new ArrayList<ResourceAttribute>(2);
    if (start)
    {
      // The hard and pullup dependencies on the same network go into a single START_DEPENDENCIES
      // value.
      attrs.add(new ResourceAttribute(ResourceType.LocalResource.START_DEPENDENCIES.name(),
        ResourceDependency.toString(
          new ResourceDependency(netAttr, ResourceDependency.DepType.HARD_DEP),
          new ResourceDependency(netAttr, ResourceDependency.DepType.PULLUP_DEP))));
    }
    if (stop)
    {
      attrs.add(new ResourceAttribute(ResourceType.LocalResource.STOP_DEPENDENCIES.name(),
        new ResourceDependency(netAttr, ResourceDependency.DepType.HARD_DEP,
                               ResourceDependency.DepModifier.INTERMEDIATE_MODIFIER_DEP).toString()));
    }
    return attrs;
  }

  /**
   * Registers the network resource with the classification's subnet (IPv4 or IPv6, by its
   * family) and adapters.
   *
   * @param isLeaf whether the network is for the leaf nodes (their server category)
   * @throws AlreadyExistsException if the network is registered already
   */
  void create(DHCPServerType dhcpServerType, GlobalNetworkClassification gnwcls,
              String[] pingTargets, Version version, boolean isLeaf)
    throws AlreadyExistsException, NetworkException
  {
    try
    {
      CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
      List<ResourceAttribute> attrs = new ArrayList<ResourceAttribute>();
      attrs.add(m_nameAttr);
      attrs.add(crs.create(ResourceLiterals.TYPE.name(), ResourceType.Network.NAME.toString()));
      Subnet subnet = gnwcls.subNet();
      // With no server type given, the family's addresses are registered as static.
      String auto = (dhcpServerType == null) ? DHCPServerType.STATIC.toString()
                                             : dhcpServerType.toString();
      // Only the classification's own family gets attributes here. The other family's subnet stays
      // unset, so subnets() later reports just this one.
      if (subnet.getIPAddrType() == IPAddrType.IPv6)
      {
        attrs.add(crs.create(IPV6_SUBNET, subnet.getName()));
        // A null mask or prefix length is stored as an empty value.
        attrs.add(crs.create(IPV6_PREFIX, value(subnet.subnetMaskAsStr())));
        attrs.add(crs.create(IPV6_AUTO, auto));
      }
      else
      {
        attrs.add(crs.create(SUBNET, subnet.getName()));
        attrs.add(crs.create(NETMASK, value(subnet.subnetMaskAsStr())));
        attrs.add(crs.create(AUTO, auto));
      }
      StringBuilder ifs = new StringBuilder();
      for (NetworkAdapter adapter : gnwcls.networkAdapters())
      {
        // Names are joined by single spaces with no leading space. networkAdapters() splits them
        // back on a space.
        ifs.append(ifs.length() == 0 ? "" : " ").append(adapter.getAdapterName());
      }
      attrs.add(crs.create(ADAPTERS, ifs.toString()));
      attrs.add(crs.create(ResourceType.Network.PING_TARGET.name(),
                           crs.convertArrToCRSAttrValue(pingTargets == null ? new String[0]
                                                                            : pingTargets)));
      if (isLeaf)
      {
        attrs.add(crs.create(ResourceType.Network.SERVER_CATEGORY.name(),
                             ResourceLiterals.RIM_CATEGORY.toString()));
      }
      attrs.add(crs.create(ResourceType.LocalResource.VERSION.name(), version.toString()));
      // This replaces the unregistered resource built in the constructor with the registered one.
      m_crsResource = (CRSResourceImpl) crs.create(CRSEntity.Type.Resource, attrs);
    }
    catch (CRSException e)
    {
      throw new NetworkException(PrCrMsgID.RES_ADD_FAILED, e, m_name, getUserAssignedName());
    }
  }

  /**
   * @return the network number, or -1 when the resource name holds none
   */
  public int getNumber()
  {
    try
    {
      // This gives -1 also for a name outside the ora.netN.network form, because getNumber then
      // returns the whole name.
      return Integer.parseInt(getNumber(m_name));
    }
    catch (NumberFormatException e)
    {
      return -1;
    }
  }

  public Subnet subnet() throws NotExistsException, NetworkException
  {
    return subnet(IPAddrType.IPv4);
  }

  public Subnet subnet_ipv6() throws NotExistsException, NetworkException
  {
    return subnet(IPAddrType.IPv6);
  }

  private Subnet subnet(IPAddrType type) throws NotExistsException, NetworkException
  {
    Subnet subnet = subnets().get(type);
    if (subnet == null)
    {
      // The exception names the empty attribute: USR_ORA_SUBNET for IPv4, USR_ORA_IPV6_SUBNET for
      // IPv6.
      throw new NotExistsException(PrCrMsgID.RES_ATTR_NOT_EXISTS,
                                   (type == IPAddrType.IPv4) ? SUBNET : IPV6_SUBNET);
    }
    return subnet;
  }

  public Map<IPAddrType, Subnet> subnets() throws NetworkException
  {
    Map<IPAddrType, Subnet> map = new HashMap<IPAddrType, Subnet>(2);
    String v4 = attr(SUBNET);
    // An empty subnet attribute, whether unset or null, leaves that family out of the map.
    if (v4.length() > 0)
    {
      map.put(IPAddrType.IPv4, new SubnetImpl(v4, attr(NETMASK)));
    }
    String v6 = attr(IPV6_SUBNET);
    if (v6.length() > 0)
    {
      map.put(IPAddrType.IPv6, new SubnetImpl(v6, attr(IPV6_PREFIX)));
    }
    return map;
  }

  public Map<IPAddrType, DHCPServerType> dhcpServerTypes() throws NetworkException
  {
    Map<IPAddrType, DHCPServerType> map = new HashMap<IPAddrType, DHCPServerType>(2);
    Map<IPAddrType, Subnet> subnets = subnets();
    // A family gets a server type only when it has a subnet. An AUTO value without a subnet is
    // ignored.
    if (subnets.containsKey(IPAddrType.IPv4))
    {
      map.put(IPAddrType.IPv4, DHCPServerType.getEnumMember(attr(AUTO)));
    }
    if (subnets.containsKey(IPAddrType.IPv6))
    {
      map.put(IPAddrType.IPv6, DHCPServerType.getEnumMember(attr(IPV6_AUTO)));
    }
    return map;
  }

  public List<NetworkAdapter> networkAdapters() throws NetworkException
  {
    List<NetworkAdapter> adapters = new ArrayList<NetworkAdapter>();
    // Splitting is on single spaces. An empty attribute gives one empty piece, and double spaces
    // give more; these are skipped, so the list may be empty.
    for (String name : attr(ADAPTERS).split(" "))
    {
      if (name.trim().length() > 0)
      {
        adapters.add(new NetworkAdapterImpl(name.trim()));
      }
    }
    return adapters;
  }

  /**
   * The network has the subnet when its subnet of that family is the same (and, when the given
   * subnet has a netmask, so is the netmask).
   */
  public boolean compareSubnet(Subnet subnet) throws NetworkException
  {
    if (subnet == null)
    {
      return false;
    }
    // The subnet is compared only with the network's subnet of the same family. A network without
    // that family never matches.
    Subnet mine = subnets().get(subnet.getIPAddrType());
    return mine != null && subnet.equals(mine);
  }

  /**
   * The same adapters in any order.
   */
  public boolean compareAdapters(List<NetworkAdapter> adapters) throws NetworkException
  {
    List<NetworkAdapter> mine = networkAdapters();
    // Equal sizes together with containsAll accept the same adapters in any order.
    return mine.size() == adapters.size() && mine.containsAll(adapters);
  }

  /**
   * Looks the attribute up on the registered resource.
   *
   * @throws NetworkException if the network is not registered
   */
  private String attr(String name) throws NetworkException
  {
    try
    {
      // This is called first only for its exception: an unregistered network fails here as a
      // NetworkException before any attribute lookup.
      crsResource();
      String value = m_crsResource.getAttribute(name).getValue();
      // A null value reads as empty, and values are trimmed, so callers test emptiness with
      // length() alone.
      return (value == null) ? "" : value.trim();
    }
    catch (NotExistsException e)
    {
      throw new NetworkException(e);
    }
    catch (SoftwareModuleException e)
    {
      throw new NetworkException(e);
    }
    catch (CRSException e)
    {
      throw new NetworkException(PrCcMsgID.INVALID_PARAM_VALUE, e, name, m_name);
    }
  }

  private static String value(String s)
  {
    return (s == null) ? "" : s;
  }

  public CRSResource crsResource() throws NotExistsException, NetworkException
  {
    try
    {
      return super.crsResource();
    }
    catch (SoftwareModuleException e)
    {
      throw new NetworkException(e);
    }
  }

  public void remove(boolean force) throws AlreadyRunningException, NetworkException
  {
    try
    {
      super.remove(force);
    }
    catch (SoftwareModuleException e)
    {
      throw new NetworkException(e);
    }
  }
}
