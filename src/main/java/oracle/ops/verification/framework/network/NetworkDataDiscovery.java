package oracle.ops.verification.framework.network;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.cluster.verification.common.CVUException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Finds the networks of the nodes (their interfaces, addresses, subnets and states, as the
 * nodes' "ip" tool reports them) and the networks the cluster uses (the stack's configuration,
 * or the networks the run was given), and matches the two.
 */
public class NetworkDataDiscovery implements NetworkConstants, VerificationConstants
{
  /**
   * Lists the node's addresses, then its links, then its routes, one per line.
   */
  static final String DISCOVERY_COMMAND =
    "ip -o addr show; echo LINKS; ip -o link show; echo ROUTES; ip -o route show; ip -o -6 route show";

  private static final Pattern ADDR_LINE =
    Pattern.compile("^\\d+:\\s+(\\S+)\\s+(inet6?)\\s+([0-9a-fA-F.:]+)/(\\d+)\\s*(.*)$");
  private static final Pattern LINK_LINE =
    Pattern.compile("^\\d+:\\s+([^:@\\s]+)(?:@\\S+)?:\\s+<([^>]*)>.*?mtu\\s+(\\d+)(?:.*?link/\\S+\\s+([0-9a-fA-F:]+))?.*$");
  /**
   * Only "default via GATEWAY dev IF" routes match. A default route without a gateway is ignored.
   */
  private static final Pattern DEFAULT_ROUTE_LINE =
    Pattern.compile("^default\\s+via\\s+([0-9a-fA-F.:]+)\\s+dev\\s+(\\S+).*$");

  /**
   * The networks of each node; the nodes whose networks could not be read are recorded as
   * failed in the result set.
   */
  public static HashMap<String, Set<NetworkInfo>> getNodeNetworksMap(String[] nodeList,
                                                                     ResultSet resultSet)
  {
    ResultSet rs = new ResultSet();
    // The raw per-node results stay in a private set; only each node's pass or fail, with its
    // message, reaches the caller's set.
    new GlobalExecution().runGenericCmd(nodeList, DISCOVERY_COMMAND, rs);
    HashMap<String, Set<NetworkInfo>> map = new HashMap<String, Set<NetworkInfo>>();
    for (String node : nodeList)
    {
      Result r = rs.getResult(node);
      // the command's output lines are the second result information
      Set<NetworkInfo> networks = (r == null || r.getStatus() != Result.OPERATION_SUCCESSFUL
                                   || r.getResultInfoSet().size() < 2)
                                  ? null
                                  : parseNetworks(node, VerificationUtil.strArr2String(
                                      (String[]) r.getResultInfoSet().get(1), "\n"));
      // Output that yields no address counts as a failure, like a failed command.
      if (networks == null || networks.isEmpty())
      {
        resultSet.addResult(node, Result.OPERATION_FAILED);
        resultSet.addErrorDescription(node, new ErrorDescription(
          VerificationUtil.getMessageBundle("Prvg").getMessage("13526", true,
                                                              new String[] { node })));
        // Failed nodes are left out of the map, so callers get null for them.
        continue;
      }
      resultSet.addResult(node, Result.OPERATION_SUCCESSFUL);
      map.put(node, networks);
    }
    return map;
  }

  /**
   * The networks a node's discovery output describes: one per address, with its interface's
   * state, MTU and hardware address.
   */
  static Set<NetworkInfo> parseNetworks(String node, String output)
  {
    Set<NetworkInfo> networks = new LinkedHashSet<NetworkInfo>();
    HashMap<String, String[]> links = new HashMap<String, String[]>();
    // the default gateways of each interface, by address family
    HashMap<String, String> gateways = new HashMap<String, String>();
    // CR, LF and "!" all break lines. Runs of them give no empty lines.
    String[] lines = output.split("[\r\n!]+");
    for (String line : lines)
    {
      Matcher m = LINK_LINE.matcher(line.trim());
      if (m.matches())
        links.put(m.group(1), new String[] { m.group(2), m.group(3), m.group(4) });
      m = DEFAULT_ROUTE_LINE.matcher(line.trim());
      if (m.matches())
        gateways.put(m.group(2) + (m.group(1).contains(":") ? "/6" : "/4"), m.group(1));
    }
    for (String line : lines)
    {
      Matcher m = ADDR_LINE.matcher(line.trim());
      if (!m.matches())
        continue;
      // A line whose address, prefix or MTU will not parse is traced and skipped; the node's other
      // networks are still kept.
      try
      {
        String ifName = m.group(1);
        InetAddress ip = InetAddress.getByName(m.group(3));
        int prefix = Integer.parseInt(m.group(4));
        // The mask is sized to the address family, 4 or 16 bytes.
        InetAddress mask = NetworkUtility.prefixToMask(prefix, ip.getAddress().length);
        NetworkInfo ni = new NetworkInfo(ip, NetworkUtility.subnetOf(ip, mask), mask,
                                         NETTYPE_STR_UNKNOWN);
        ni.setInterfaceName(ifName);
        ni.setNodeName(node);
        String[] link = links.get(ifName);
        // The state stays unknown when the interface has no link line.
        ni.setStatus(STATUS_UNKNOWN);
        if (link != null)
        {
          // Commas are put around the flags so only a whole "UP" flag counts.
          // "<BROADCAST,LOWER_UP>" gives DOWN.
          ni.setStatus(("," + link[0] + ",").contains(",UP,") ? STATUS_UP : STATUS_DOWN);
          ni.setMTU(Integer.parseInt(link[1]));
          if (link[2] != null)
            ni.setMacAddress(link[2]);
        }
        String gateway = gateways.get(ifName + (ip.getAddress().length == 4 ? "/4" : "/6"));
        if (gateway != null)
        {
          ni.setDefaultGateway(gateway);
          InetAddress gw = InetAddress.getByName(gateway);
          // The subnet gateway is set only when the default gateway lies in this address's subnet
          // under its mask.
          if (NetworkUtility.subnetOf(gw, mask).equals(NetworkUtility.subnetOf(ip, mask)))
            ni.setSubnetGateway(gw);
        }
        networks.add(ni);
      }
      catch (Exception e)
      {
        Trace.out("Not a network line: " + line + " (" + e.getMessage() + ")");
      }
    }
    return networks;
  }

  /**
   * The networks of the nodes and of each node's interfaces whatever their state.
   */
  public static HashMap<String, Set<NetworkInfo>> discoverAllNetworks(String[] nodeList,
                                                                      ResultSet resultSet,
                                                                      boolean includeLoopback)
  {
    HashMap<String, Set<NetworkInfo>> map = getNodeNetworksMap(nodeList, resultSet);
    if (!includeLoopback)
    {
      for (Set<NetworkInfo> networks : map.values())
        networks.removeIf(n -> n.getIP() != null && n.getIP().isLoopbackAddress());
    }
    return map;
  }

  /**
   * The networks the cluster uses: the ones the run was given (NETWORK_LIST), else the stack's
   * configuration, as seen from the node; failures are recorded in the result set.
   */
  public static Set<NetworkInfo> getClusterNetworks(String node, ResultSet resultSet)
  {
    try
    {
      Set<NetworkInfo> networks = getClusterNetworksFromCVUVariable(resultSet);
      // The run's networks win only when they form a usable set; otherwise the stack's
      // configuration is read from the node.
      if (NetworkUtility.isNetworksSetGood(networks))
        return networks;
    }
    catch (CVUException e)
    {
      Trace.out("The networks of the run are not valid: " + e.getMessage());
      // An invalid list gives an empty set with no fallback to the stack's configuration. Its
      // errors are already in the result set.
      return new LinkedHashSet<NetworkInfo>();
    }
    return NetworkUtility.getClusterNetworks(new String[] { node }, resultSet);
  }

  /**
   * The networks of the run's NETWORK_LIST (or INTERCONNECT_LIST) variable.
   *
   * @throws CVUException when the variable is not a list of networks (the entries at fault are
   *         in the result set)
   */
  public static Set<NetworkInfo> getClusterNetworksFromCVUVariable(ResultSet resultSet)
    throws CVUException
  {
    String arg = CVUVariables.getValue(CVUVariableConstants.NETWORK_LIST);
    // INTERCONNECT_LIST is read only when NETWORK_LIST is empty or absent.
    if (!VerificationUtil.isStringGood(arg))
      arg = CVUVariables.getValue(CVUVariableConstants.INTERCONNECT_LIST);
    // Parse errors are gathered apart so they can be checked on their own before being merged into
    // the caller's set.
    ResultSet parse = new ResultSet();
    Set<NetworkInfo> networks =
      getClusterNetworksFromPMArgument(arg, VerificationUtil.getLocalNode(), parse);
    if (!parse.getErrors().isEmpty())
    {
      resultSet.addResultSetData(parse);
      throw new CVUException(parse.getAllErrorsStr());
    }
    return networks;
  }

  /**
   * The networks of a networks argument: entries "interface:subnet:type" (type public or
   * cluster_interconnect, "*" for any interface) separated by "/" or ",".
   */
  public static Set<NetworkInfo> getClusterNetworksFromPMArgument(String arg, String node,
                                                                   ResultSet resultSet)
  {
    Set<NetworkInfo> networks = new LinkedHashSet<NetworkInfo>();
    if (!VerificationUtil.isStringGood(arg))
      return networks;
    for (String entry : arg.split("[/,]"))
    {
      String[] f = entry.trim().split(":");
      // With more than three fields, the middle ones are joined again so an IPv6 subnet keeps its
      // colons. "eth1:fd00::0:cluster_interconnect" gives eth1, fd00::0, cluster_interconnect.
      if (f.length > 3)
        f = new String[] { f[0], String.join(":", Arrays.copyOfRange(f, 1, f.length - 1)),
                           f[f.length - 1] };
      // An entry with fewer than three fields, including an empty one from "a,,b", is reported and
      // skipped; the other entries are still read.
      if (f.length < 3)
      {
        resultSet.addErrorDescription(new ErrorDescription(
          VerificationUtil.getMessageBundle("Prvg").getMessage("13527", true,
                                                              new String[] { entry })));
        continue;
      }
      NetworkInfo ni = new NetworkInfo();
      ni.setInterfaceName(f[0]);
      ni.setSubnet(f[1]);
      ni.setNetworkType(f[2]);
      ni.setNodeName(node);
      networks.add(ni);
    }
    return networks;
  }

  public static Set<NetworkInfo> getClusterNetworksByType(Set<NetworkInfo> networks,
                                                          NetworkType type)
  {
    Set<NetworkInfo> result = new LinkedHashSet<NetworkInfo>();
    for (NetworkInfo ni : networks)
    {
      // The network type is a bit set, so any shared bit matches. A network that is both public
      // and interconnect is returned for either type.
      if ((ni.getNetworkType() & type.getValue()) != 0)
        result.add(ni);
    }
    return result;
  }

  public static boolean hasNetworkTypeInClusterNetworks(Set<NetworkInfo> networks, int type)
  {
    for (NetworkInfo ni : networks)
    {
      if ((ni.getNetworkType() & type) != 0)
        return true;
    }
    return false;
  }

  /**
   * The interface names of the networks, each once, sorted.
   */
  public static List<String> getClusterNetworkNames(Set<NetworkInfo> networks)
  {
    // A sorted set drops repeated names and orders the rest.
    Set<String> names = new TreeSet<String>();
    for (NetworkInfo ni : networks)
    {
      if (ni.getInterfaceName() != null)
        names.add(ni.getInterfaceName());
    }
    return new ArrayList<String>(names);
  }

  /**
   * The subnets of the networks, each once, sorted.
   */
  public static List<String> getClusterNetworkSubnets(Set<NetworkInfo> networks)
  {
    Set<String> subnets = new TreeSet<String>();
    for (NetworkInfo ni : networks)
    {
      if (ni.getSubnet() != null)
        subnets.add(ni.getSubnetAsString());
    }
    return new ArrayList<String>(subnets);
  }

  public static List<String> getClusterNetworkSubnetMasks(Set<NetworkInfo> networks)
  {
    List<String> masks = new ArrayList<String>();
    for (NetworkInfo ni : networks)
    {
      // Unlike names and subnets, masks keep the order they are first seen in.
      if (ni.getSubnetMask() != null && !masks.contains(ni.getSubnetMaskAsString()))
        masks.add(ni.getSubnetMaskAsString());
    }
    return masks;
  }

  public static Set<String> getClusterNetworkNodeNames(Set<NetworkInfo> networks)
  {
    Set<String> nodes = new TreeSet<String>();
    for (NetworkInfo ni : networks)
    {
      if (ni.getNodeName() != null)
        nodes.add(ni.getNodeName());
    }
    return nodes;
  }

  public static Set<NetworkInfo> getNetworksWithStatusUp(Set<NetworkInfo> networks)
  {
    Set<NetworkInfo> up = new LinkedHashSet<NetworkInfo>();
    for (NetworkInfo ni : networks)
    {
      if (ni.getStatus() == STATUS_UP)
        up.add(ni);
    }
    return up;
  }

  /**
   * True when the node network is on the cluster network: the same subnet, and the same
   * interface unless the cluster network names none ("*").
   */
  static boolean matches(NetworkInfo clusterNet, NetworkInfo nodeNet)
  {
    // A missing subnet on either side never matches.
    if (clusterNet.getSubnet() == null || nodeNet.getSubnet() == null
        || !clusterNet.getSubnet().equals(nodeNet.getSubnet()))
      return false;
    String ifName = clusterNet.getInterfaceName();
    return ifName == null || ifName.equals("*") || ifName.equals(nodeNet.getInterfaceName());
  }

  /**
   * The networks of the node (from the map, or discovered when the map is null) that are on the
   * cluster networks, typed as those are.
   */
  public static Set<NetworkInfo> getMatchingNetworksOnNode(HashMap<String, Set<NetworkInfo>> nodeNetworksMap,
                                                           Set<NetworkInfo> clusterNetworks,
                                                           String node, ResultSet resultSet)
  {
    if (nodeNetworksMap == null)
      nodeNetworksMap = getNodeNetworksMap(new String[] { node }, resultSet);
    Set<NetworkInfo> matching = new LinkedHashSet<NetworkInfo>();
    Set<NetworkInfo> nodeNets = nodeNetworksMap.get(node);
    if (nodeNets == null)
      return matching;
    for (NetworkInfo nodeNet : nodeNets)
    {
      for (NetworkInfo clusterNet : clusterNetworks)
      {
        if (matches(clusterNet, nodeNet))
        {
          // The node's network object is retyped in place, which changes the map it came from.
          // When several cluster networks match, the last one's type stays.
          nodeNet.setNetworkType(clusterNet.getNetworkType());
          matching.add(nodeNet);
        }
      }
    }
    return matching;
  }

  public static HashMap<String, Set<NetworkInfo>> getMatchingNodeNetworksMapOnNodes(
    HashMap<String, Set<NetworkInfo>> nodeNetworksMap, Set<NetworkInfo> clusterNetworks,
    String[] nodeList)
  {
    HashMap<String, Set<NetworkInfo>> map = new HashMap<String, Set<NetworkInfo>>();
    for (String node : nodeList)
    {
      // Nodes absent from the map are skipped without any report; their discovery errors would go
      // to a discarded set.
      if (nodeNetworksMap.containsKey(node))
        map.put(node, getMatchingNetworksOnNode(nodeNetworksMap, clusterNetworks, node,
                                                new ResultSet()));
    }
    return map;
  }

  /**
   * Checks that each cluster network is on every node; the nodes that lack one are recorded as
   * failed, and the nodes whose networks are known and hold every one are added to the set.
   *
   * @return true when every node has every cluster network
   */
  public static boolean checkForNetworkExistenceOnAllNodes(HashMap<String, Set<NetworkInfo>> nodeNetworksMap,
                                                           Set<NetworkInfo> clusterNetworks,
                                                           String[] nodeList,
                                                           Set<String> validNodes,
                                                           ResultSet resultSet, String errorId)
  {
    if (nodeNetworksMap == null)
      nodeNetworksMap = getNodeNetworksMap(nodeList, resultSet);
    if (clusterNetworks == null)
    {
      try
      {
        clusterNetworks = getClusterNetworksFromCVUVariable(resultSet);
      }
      catch (CVUException e)
      {
        // An invalid networks variable returns false with its errors already in the result set,
        // and no node is added.
        return false;
      }
    }
    boolean all = true;
    for (String node : nodeList)
    {
      Set<NetworkInfo> nodeNets = nodeNetworksMap.get(node);
      // A node with unknown networks is never added as valid. With no cluster networks, though, it
      // is not reported as failed, and the result stays true.
      boolean nodeOk = nodeNets != null;
      for (NetworkInfo clusterNet : clusterNetworks)
      {
        boolean found = false;
        for (NetworkInfo nodeNet : nodeNets == null ? new LinkedHashSet<NetworkInfo>() : nodeNets)
          found |= matches(clusterNet, nodeNet);
        if (!found)
        {
          all = false;
          nodeOk = false;
          // Each missing network adds its own failure and message for the node.
          resultSet.addResult(node, Result.VERIFICATION_FAILED);
          resultSet.addErrorDescription(node, new ErrorDescription(
            VerificationUtil.getMessageBundle("Prvg").getMessage(
              errorId == null ? "13528" : errorId, true,
              new String[] { clusterNet.getInterfaceName() + ":" + clusterNet.getSubnetAsString(),
                             node })));
        }
      }
      if (nodeOk)
        validNodes.add(node);
    }
    return all;
  }

  /**
   * The networks of the map, for each subnet.
   */
  public static HashMap<String, Set<NetworkInfo>> getSubnetNetworksMap(
    HashMap<String, Set<NetworkInfo>> nodeNetworksMap, ResultSet resultSet)
  {
    Set<NetworkInfo> all = new LinkedHashSet<NetworkInfo>();
    for (Set<NetworkInfo> networks : nodeNetworksMap.values())
      all.addAll(networks);
    return getSubnetNetworksMap(all);
  }

  public static HashMap<String, Set<NetworkInfo>> getSubnetNetworksMap(Set<NetworkInfo> networks)
  {
    HashMap<String, Set<NetworkInfo>> map = new HashMap<String, Set<NetworkInfo>>();
    for (NetworkInfo ni : networks)
    {
      // Networks without a subnet are left out of the map.
      if (ni.getSubnet() == null)
        continue;
      Set<NetworkInfo> set = map.get(ni.getSubnetAsString());
      if (set == null)
        map.put(ni.getSubnetAsString(), set = new LinkedHashSet<NetworkInfo>());
      set.add(ni);
    }
    return map;
  }

  /**
   * The networks of the node in the map that are on the subnet and, when a name is given, have
   * that interface name.
   */
  public static Set<NetworkInfo> getNetworksBySubnetAndName(
    HashMap<String, Set<NetworkInfo>> nodeNetworksMap, String node, String subnet,
    String interfaceName)
  {
    Set<NetworkInfo> set = new LinkedHashSet<NetworkInfo>();
    Set<NetworkInfo> networks = nodeNetworksMap.get(node);
    if (networks == null)
      return set;
    for (NetworkInfo ni : networks)
    {
      // Subnets are compared in their string form.
      if (subnet.equals(ni.getSubnetAsString())
          && (interfaceName == null || interfaceName.equals(ni.getInterfaceName())))
        set.add(ni);
    }
    return set;
  }

  /**
   * The networks of the node in the map that are on the subnet.
   */
  public static Set<NetworkInfo> getNetworksBySubnet(
    HashMap<String, Set<NetworkInfo>> nodeNetworksMap, String subnet, String node)
  {
    return getNetworksBySubnetAndName(nodeNetworksMap, node, subnet, null);
  }

  /**
   * The map restricted to the nodes, discovering the nodes it lacks when asked.
   */
  public static HashMap<String, Set<NetworkInfo>> getNetworksOnNodes(
    HashMap<String, Set<NetworkInfo>> nodeNetworksMap, String[] nodeList, boolean discover)
  {
    HashMap<String, Set<NetworkInfo>> map = new HashMap<String, Set<NetworkInfo>>();
    List<String> missing = new ArrayList<String>();
    for (String node : nodeList)
    {
      // A node present in the map with a null entry is copied as null, not discovered.
      if (nodeNetworksMap != null && nodeNetworksMap.containsKey(node))
        map.put(node, nodeNetworksMap.get(node));
      else
        missing.add(node);
    }
    if (discover && !missing.isEmpty())
      map.putAll(getNodeNetworksMap(missing.toArray(new String[missing.size()]),
                                    new ResultSet()));
    return map;
  }

  /**
   * The map with logical interface names (eth0:1) folded into their physical interface (eth0).
   */
  public static HashMap<String, Set<NetworkInfo>> removeLogicalInterfaceSyntax(
    HashMap<String, Set<NetworkInfo>> map)
  {
    for (Set<NetworkInfo> networks : map.values())
    {
      for (NetworkInfo ni : networks)
      {
        String name = ni.getInterfaceName();
        // Only the part before the first colon is kept, so "eth0:1" becomes "eth0". A name
        // starting with ":" is left as it is. The change is made in place.
        if (name != null && name.indexOf(':') > 0)
        {
          ni.setInterfaceName(name.substring(0, name.indexOf(':')));
          ni.setLogicalInterface(true);
        }
      }
    }
    return map;
  }
}
