package oracle.ops.verification.framework.network;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * A subnet and the networks (interfaces with an address on it) each node has on it.
 */
public class Subnet
{
  private String m_subnet;
  private String m_subnetMask;
  /**
   * Nodes keep the order they were first added, so getNodes and getNetworks follow that order.
   */
  private LinkedHashMap<String, List<NetworkInfo>> m_nodeNetworks =
    new LinkedHashMap<String, List<NetworkInfo>>();

  public Subnet(String subnet, String subnetMask)
  {
    m_subnet = subnet;
    m_subnetMask = subnetMask;
  }

  public String getSubnet()
  {
    return m_subnet;
  }

  public String getSubnetMask()
  {
    return m_subnetMask;
  }

  public void addNetwork(String node, NetworkInfo network)
  {
    List<NetworkInfo> list = m_nodeNetworks.get(node);
    if (list == null)
      m_nodeNetworks.put(node, list = new ArrayList<NetworkInfo>());
    list.add(network);
  }

  public Set<String> getNodes()
  {
    // This is the map's live key set, so removing a node from it also drops that node's networks.
    return m_nodeNetworks.keySet();
  }

  public List<NetworkInfo> getNetworksByNode(String node)
  {
    List<NetworkInfo> list = m_nodeNetworks.get(node);
    // A node with no networks gets a new empty list each time, and adding to that list does not
    // change this subnet.
    return list == null ? new ArrayList<NetworkInfo>() : list;
  }

  public List<NetworkInfo> getNetworks()
  {
    List<NetworkInfo> all = new ArrayList<NetworkInfo>();
    for (List<NetworkInfo> list : m_nodeNetworks.values())
      all.addAll(list);
    return all;
  }

  /**
   * The parts of this subnet, by interface name when asked, whose networks are private
   * (site-local addresses) and that at least numOkNodes nodes have.
   */
  public List<Subnet> getPrivateOkSubnets(int numOkNodes, boolean sameName)
  {
    return okSubnets(numOkNodes, sameName, true);
  }

  /**
   * The parts of this subnet, by interface name, that can carry VIPs (public addresses) and
   * that at least numOkNodes nodes have.
   */
  public List<Subnet> getVIPOkSubnets(int numOkNodes)
  {
    return okSubnets(numOkNodes, true, false);
  }

  private List<Subnet> okSubnets(int numOkNodes, boolean byName, boolean privateAddresses)
  {
    // A linked map, so the parts come out in the order their key was first seen.
    HashMap<String, Subnet> parts = new LinkedHashMap<String, Subnet>();
    for (String node : m_nodeNetworks.keySet())
    {
      for (NetworkInfo ni : m_nodeNetworks.get(node))
      {
        // Skips networks with no address and loopback addresses. It also skips addresses whose
        // site-local status is not the one asked for.
        if (ni.getIP() == null || ni.getIP().isLoopbackAddress()
            || ni.getIP().isSiteLocalAddress() != privateAddresses)
          continue;
        // Without byName every network shares the subnet as its key, so there is at most one part.
        String key = byName ? ni.getInterfaceName() : m_subnet;
        Subnet part = parts.get(key);
        if (part == null)
          parts.put(key, part = new Subnet(m_subnet, m_subnetMask));
        // Only a node's first matching network enters a part, so a part's node count is its number
        // of distinct nodes.
        if (!part.getNodes().contains(node))
          part.addNetwork(node, ni);
      }
    }
    List<Subnet> ok = new ArrayList<Subnet>();
    for (Subnet part : parts.values())
    {
      if (part.getNodes().size() >= numOkNodes)
        ok.add(part);
    }
    return ok;
  }

  /**
   * The subnets of a map from subnet to its networks.
   */
  public static Collection<Subnet> classifyToSubnets(HashMap<String, Set<NetworkInfo>> subnetNetworksMap)
  {
    List<Subnet> subnets = new ArrayList<Subnet>();
    for (String key : subnetNetworksMap.keySet())
    {
      Subnet subnet = null;
      for (NetworkInfo ni : subnetNetworksMap.get(key))
      {
        // The mask comes from the first network of each entry. An entry with an empty set makes no
        // subnet.
        if (subnet == null)
          subnet = new Subnet(key, ni.getSubnetMask() == null ? null : ni.getSubnetMaskAsString());
        subnet.addNetwork(ni.getNodeName(), ni);
      }
      if (subnet != null)
        subnets.add(subnet);
    }
    return subnets;
  }

  /**
   * The subnets of the networks; with byMask, networks with different masks on the same subnet
   * make different subnets.
   */
  public static List<Subnet> classifyToSubnets(Set<NetworkInfo> networks, boolean byMask)
  {
    LinkedHashMap<String, Subnet> subnets = new LinkedHashMap<String, Subnet>();
    for (NetworkInfo ni : networks)
    {
      if (ni.getSubnet() == null)
        continue;
      String mask = ni.getSubnetMask() == null ? null : ni.getSubnetMaskAsString();
      String key = ni.getSubnetAsString() + (byMask ? "/" + mask : "");
      Subnet s = subnets.get(key);
      if (s == null)
        subnets.put(key, s = new Subnet(ni.getSubnetAsString(), mask));
      s.addNetwork(ni.getNodeName(), ni);
    }
    return new ArrayList<Subnet>(subnets.values());
  }
}
