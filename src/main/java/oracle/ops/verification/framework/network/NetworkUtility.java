package oracle.ops.verification.framework.network;

import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.cluster.verification.common.CVUException;
import oracle.cluster.cmdtools.OIFCFGResult;
import oracle.cluster.deployment.ClusterwareInfo;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.param.ParamManager;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Helpers over networks: addresses and subnets, the networks the cluster stack is configured
 * with (oifcfg), and the "failed node network details" rows the checks report, each of which is
 * {node, interface, IP, subnet, subnet mask, MTU}.
 */
public class NetworkUtility implements NetworkConstants, VerificationConstants
{
  /**
   * Column indices of a details row. They must match the order the row is built in
   * getFailedNodeNetworkDetailsMap.
   */
  private static final int DETAIL_NODE = 0;
  private static final int DETAIL_NAME = 1;
  private static final int DETAIL_IP = 2;
  private static final int DETAIL_SUBNET = 3;
  private static final int DETAIL_MASK = 4;
  private static final int DETAIL_MTU = 5;

  // ---------------------------------------------------------------------
  // addresses
  // ---------------------------------------------------------------------

  /**
   * The address of a literal IP or host name, or null when it has none.
   */
  public static InetAddress getInetAddressFromString(String address)
  {
    if (!VerificationUtil.isStringGood(address))
      return null;
    try
    {
      // A host name is looked up, and only its first address is returned.
      return InetAddress.getByName(address.trim());
    }
    catch (UnknownHostException e)
    {
      Trace.out("Not an address: " + address);
      return null;
    }
  }

  public static String inetAddressCollectionToString(Collection<InetAddress> addresses)
  {
    List<String> list = new ArrayList<String>();
    for (InetAddress a : addresses)
      list.add(a.getHostAddress());
    return VerificationUtil.strList2List(list);
  }

  /**
   * The mask of a prefix length, for an address of the given number of bytes (4 or 16).
   */
  static InetAddress prefixToMask(int prefix, int bytes) throws UnknownHostException
  {
    byte[] mask = new byte[bytes];
    for (int i = 0; bytes > i; i++)
    {
      // Bits of the prefix falling in byte i, clamped to 0..8. For prefix 20 over 4 bytes this
      // gives 8, 8, 4, 0, so the mask is 255.255.240.0.
      int bits = Math.max(0, Math.min(8, prefix - i * 8));
      // The cast keeps only the low byte: 0xff << 4 is 0xff0, which becomes 0xf0, and 0xff << 8
      // becomes 0x00. A prefix beyond 8 * bytes yields all ones, and a negative one yields all
      // zeros.
      mask[i] = (byte) (0xff << (8 - bits));
    }
    // Only 4 or 16 bytes make an address; any other length throws UnknownHostException.
    return InetAddress.getByAddress(mask);
  }

  /**
   * The subnet of the address under the mask.
   */
  static InetAddress subnetOf(InetAddress ip, InetAddress mask) throws UnknownHostException
  {
    byte[] a = ip.getAddress();
    byte[] m = mask.getAddress();
    byte[] s = new byte[a.length];
    for (int i = 0; a.length > i; i++)
      s[i] = (byte) (a[i] & m[i]);
    return InetAddress.getByAddress(s);
  }

  /**
   * True when the two strings name the same address.
   */
  public static boolean checkSameIPAddresses(String ip1, String ip2)
  {
    InetAddress a1 = getInetAddressFromString(ip1);
    InetAddress a2 = getInetAddressFromString(ip2);
    // False when the first string does not resolve, even if neither does. Addresses of different
    // families are never equal.
    return a1 != null && a1.equals(a2);
  }

  public static boolean isIPV4(NetworkInfo network, boolean bySubnet)
  {
    // A null address is neither IPv4 nor IPv6, so both checks return false for it.
    InetAddress a = bySubnet ? network.getSubnet() : network.getIP();
    return a instanceof Inet4Address;
  }

  public static boolean isIPV6(NetworkInfo network, boolean bySubnet)
  {
    InetAddress a = bySubnet ? network.getSubnet() : network.getIP();
    return a instanceof Inet6Address;
  }

  /**
   * True when every network of every node is IPv6.
   */
  public static boolean isPureIPv6Env(HashMap<String, Set<NetworkInfo>> nodeNetworksMap)
  {
    if (!isNetworksMapGood(nodeNetworksMap))
      return false;
    for (Set<NetworkInfo> networks : nodeNetworksMap.values())
    {
      for (NetworkInfo ni : networks)
      {
        // Uses the subnet when there is no IP. A network with neither makes the whole result
        // false.
        if (!isIPV6(ni, ni.getIP() == null))
          return false;
      }
    }
    return true;
  }

  /**
   * The networks without the IPv6 link-local and loopback ones.
   */
  public static Set<NetworkInfo> skipIPv6LinkLocalAndLoopbackAddresses(Set<NetworkInfo> networks)
  {
    Set<NetworkInfo> kept = new LinkedHashSet<NetworkInfo>();
    for (NetworkInfo ni : networks)
    {
      // Falls back to the subnet when there is no IP. A network with neither is kept.
      InetAddress a = ni.getIP() != null ? ni.getIP() : ni.getSubnet();
      if (a instanceof Inet6Address && (a.isLinkLocalAddress() || a.isLoopbackAddress()))
        continue;
      kept.add(ni);
    }
    return kept;
  }

  /**
   * The networks with each IPv6 subnet written out in full form.
   */
  public static Set<NetworkInfo> expandSubnetIPv6Addresses(Set<NetworkInfo> networks)
  {
    // The set's own elements are changed in place, and the same set is returned.
    for (NetworkInfo ni : networks)
    {
      if (ni.getSubnet() instanceof Inet6Address)
      {
        byte[] b = ni.getSubnet().getAddress();
        // Signum 1 keeps a leading 0x80 byte from making the number negative. %032x pads it back
        // to 16 bytes of hex, so fe80:: becomes 32 digits starting with "fe80".
        String hex = String.format("%032x", new BigInteger(1, b));
        StringBuilder sb = new StringBuilder();
        // Eight groups of four digits joined by ':', with no zero compression. Since subnets are
        // compared as strings elsewhere, this form must match the one they are compared with.
        for (int i = 0; 32 > i; i += 4)
          sb.append(i == 0 ? "" : ":").append(hex, i, i + 4);
        ni.setSubnet(sb.toString());
      }
    }
    return networks;
  }

  /**
   * The IPs of the networks.
   */
  public static List<String> getIPsOnNetworks(HashSet<NetworkInfo> networks)
  {
    List<String> ips = new ArrayList<String>();
    for (NetworkInfo ni : networks)
    {
      if (ni.getIP() != null && !ips.contains(ni.getIPAsString()))
        ips.add(ni.getIPAsString());
    }
    return ips;
  }

  /**
   * True when the network types share a type.
   */
  public static boolean isSameType(int type1, int type2)
  {
    // Types are bit flags. For example, 3 and 2 share bit 2, and a type of 0 never shares.
    return (type1 & type2) != 0;
  }

  public static boolean isNetworksSetGood(Set<NetworkInfo> networks)
  {
    return networks != null && !networks.isEmpty();
  }

  public static boolean isNetworksMapGood(HashMap<String, Set<NetworkInfo>> map)
  {
    if (map == null || map.isEmpty())
      return false;
    for (Set<NetworkInfo> networks : map.values())
    {
      // One node with networks is enough. Other nodes may have null or empty sets.
      if (isNetworksSetGood(networks))
        return true;
    }
    return false;
  }

  /**
   * Folds a helper result set into a check's: the statuses and errors of the nodes, and the
   * global errors, which are printed when asked.
   */
  public static void reportResultSet(ResultSet source, ResultSet target, boolean printErrors)
  {
    if (source == null || target == null)
      return;
    if (printErrors)
    {
      // Errors are printed before the upload, from the source's own lists.
      for (oracle.cluster.verification.VerificationError err : source.getGlobalAndNodeErrorList())
        oracle.ops.verification.framework.report.ReportUtil.printError(err.getErrorMessage());
    }
    target.uploadResultSet(source);
  }

  // ---------------------------------------------------------------------
  // networks of the cluster
  // ---------------------------------------------------------------------

  /**
   * A network of the stack's configuration.
   */
  private static NetworkInfo toNetworkInfo(OIFCFGResult r)
  {
    NetworkInfo ni = new NetworkInfo();
    ni.setInterfaceName(r.getInterfaceName());
    ni.setSubnet(r.getSubnet());
    ni.setSubnetMask(r.getSubnetMask());
    ni.setNetworkType(r.getInterfaceType());
    return ni;
  }

  /**
   * The networks the stack is configured with (oifcfg getif); a failure is recorded for the
   * nodes in the result set.
   */
  public static Set<NetworkInfo> getClusterNetworks(String[] nodeList, ResultSet resultSet)
  {
    Set<NetworkInfo> networks = new LinkedHashSet<NetworkInfo>();
    String home = VerificationUtil.getCRSHome();
    try
    {
      // This exception is caught below like any other, so a missing home becomes a failure of
      // every node and an empty set, not a throw.
      if (home == null)
        throw new NetworkException(
          VerificationUtil.getMessageBundle("Prvg").getMessage("13501", true));
      for (OIFCFGResult r : new ClusterwareInfo().listClusterInterfaces(home + FSEP + "bin"))
        networks.add(toNetworkInfo(r));
    }
    catch (Exception e)
    {
      Trace.out("No cluster networks: " + e.getMessage());
      // Every node of the list is marked failed, since the listing is not per node. Networks added
      // before the failure stay in the returned set.
      resultSet.addResult(nodeList, Result.OPERATION_FAILED);
      resultSet.addErrorDescription(new ErrorDescription(e.getMessage()));
    }
    return networks;
  }

  /**
   * The networks of the run's variables, else of the stack's configuration.
   */
  public static Set<NetworkInfo> getNetworkInfo(ResultSet resultSet) throws CVUException
  {
    Set<NetworkInfo> networks =
      NetworkDataDiscovery.getClusterNetworks(VerificationUtil.getLocalNode(), resultSet);
    // Throws only when no networks came back and a failure was recorded. An empty set with no
    // failure is returned as is.
    if (!isNetworksSetGood(networks) && resultSet.anyFailure())
      throw new CVUException(resultSet.getAllErrorsStr());
    return networks;
  }

  /**
   * The networks of the run, or none when they cannot be had (the failure stays in the result
   * set).
   */
  private static Set<NetworkInfo> runNetworks(ResultSet resultSet)
  {
    try
    {
      // The failure stays in the result set, and the caller gets an empty set.
      return getNetworkInfo(resultSet);
    }
    catch (CVUException e)
    {
      Trace.out("No networks of the run: " + e.getMessage());
      return new LinkedHashSet<NetworkInfo>();
    }
  }

  /**
   * The public networks of the cluster.
   *
   * @throws NetworkException when the cluster's networks cannot be had
   */
  public static Set<NetworkInfo> getAllPublicNetworks() throws NetworkException
  {
    try
    {
      // The result set is thrown away, so only the exception's message carries the failure.
      return NetworkDataDiscovery.getClusterNetworksByType(getNetworkInfo(new ResultSet()),
                                                           NetworkType.PUBLIC);
    }
    catch (CVUException e)
    {
      throw new NetworkException(e.getMessage());
    }
  }

  /**
   * Cluster networks named by interface only ("*" subnets are taken from each node).
   */
  public static Set<NetworkInfo> createClusterNetworksBasedOnNetworkNames(String[] interfaceList)
  {
    Set<NetworkInfo> networks = new LinkedHashSet<NetworkInfo>();
    for (int i = 0; interfaceList != null && interfaceList.length > i; i++)
    {
      // An entry reads "interface[:subnet[:type]]". Without a subnet none is set. Without a type
      // the network is private. A null list gives an empty set.
      String[] f = interfaceList[i].split(":");
      NetworkInfo ni = new NetworkInfo();
      ni.setInterfaceName(f[0]);
      if (f.length > 1)
        ni.setSubnet(f[1]);
      ni.setNetworkType(f.length > 2 ? f[2] : NETTYPE_STR_PRIVATE);
      networks.add(ni);
    }
    return networks;
  }

  /**
   * The stack's networks on each node (oifcfg iflist), as they would be used.
   *
   * @throws NetworkException when the stack cannot list them
   */
  public static Hashtable<String, List<NetworkInfo>> getNodeIfListUsingOifCfg(String crsHome,
                                                                              String[] nodeList)
    throws NetworkException
  {
    Hashtable<String, List<NetworkInfo>> map = new Hashtable<String, List<NetworkInfo>>();
    List<OIFCFGResult> list;
    try
    {
      list = new ClusterwareInfo().listClusterInterfaces(crsHome + FSEP + "bin");
    }
    catch (Exception e)
    {
      // A listing failure throws before any node is added, so the map is never partly filled.
      throw new NetworkException(e.getMessage());
    }
    for (String node : nodeList)
    {
      List<NetworkInfo> networks = new ArrayList<NetworkInfo>();
      for (OIFCFGResult r : list)
      {
        // A new object is made per node and entry, so setting the node name does not overwrite
        // another node's copy. Every node gets the same networks.
        NetworkInfo ni = toNetworkInfo(r);
        ni.setNodeName(node);
        networks.add(ni);
      }
      map.put(node, networks);
    }
    return map;
  }

  /**
   * The run's interconnect list as "interface:subnet" entries, from the stack's private
   * networks.
   */
  public static String getConfiguredNetworksAsInterConnectList(ResultSet resultSet)
  {
    List<String> entries = new ArrayList<String>();
    for (NetworkInfo ni : NetworkDataDiscovery.getClusterNetworksByType(
           getClusterNetworks(new String[] { VerificationUtil.getLocalNode() }, resultSet),
           NetworkType.PRIVATE))
      entries.add(ni.getInterfaceName() + ":" + ni.getSubnetAsString());
    // Null, not an empty string, when there is no private network.
    return entries.isEmpty() ? null : VerificationUtil.strList2List(entries);
  }

  /**
   * The private networks of the run as an interconnect list ("interface:subnet,...").
   */
  public static String getPrivateNetworkListVarString(boolean fromRun)
  {
    List<String> entries = new ArrayList<String>();
    Set<NetworkInfo> networks = fromRun ? runNetworks(new ResultSet())
                                        : getClusterNetworks(new String[0], new ResultSet());
    for (NetworkInfo ni : NetworkDataDiscovery.getClusterNetworksByType(networks,
                                                                        NetworkType.PRIVATE))
      entries.add(ni.getInterfaceName() + ":" + ni.getSubnetAsString());
    return entries.isEmpty() ? null : VerificationUtil.strList2List(entries);
  }

  /**
   * True when a private network of the run is IPv6.
   */
  public static boolean isIPV6PrivateNetwork(ResultSet resultSet)
  {
    for (NetworkInfo ni : NetworkDataDiscovery.getClusterNetworksByType(
           runNetworks(resultSet), NetworkType.PRIVATE))
    {
      if (isIPV6(ni, true))
        return true;
    }
    return false;
  }

  /**
   * Checks the networks argument of the command line against the node's networks.
   *
   * @return true when every network it names is on the node
   */
  public static boolean validateNetworksArg(String node, ParamManager pm, ResultSet resultSet)
  {
    String arg = CVUVariables.getValue(CVUVariableConstants.NETWORK_LIST);
    // With no networks argument there is nothing to check, so it counts as valid.
    if (!VerificationUtil.isStringGood(arg))
      return true;
    Set<NetworkInfo> networks =
      NetworkDataDiscovery.getClusterNetworksFromPMArgument(arg, node, resultSet);
    return NetworkDataDiscovery.checkForNetworkExistenceOnAllNodes(null, networks,
                                                                   new String[] { node },
                                                                   new HashSet<String>(),
                                                                   resultSet, null);
  }

  /**
   * The VIPs of the nodes' VIP resources (crsctl stat res -p), by node.
   */
  public static Hashtable<String, NetworkInfo> getResourceVIPList(String[] nodeList,
                                                                  String crsHome,
                                                                  Version crsVersion,
                                                                  ResultSet resultSet)
    throws NetworkException
  {
    // Checked once before any node, so a missing or non-executable crsctl fails the whole call.
    if (!new java.io.File(crsHome + FSEP + "bin" + FSEP + "crsctl").canExecute())
      throw new NetworkException(VerificationUtil.getMessageBundle("Prvg").getMessage("13501",
                                                                                     true));
    Hashtable<String, NetworkInfo> vips = new Hashtable<String, NetworkInfo>();
    for (String node : nodeList)
    {
      Result r = new Result(node);
      String[] out = oracle.ops.verification.framework.util.ClusterwareUtil.runHomeTool(
        crsHome, "crsctl", "stat", "res", "ora." + node + ".vip", "-p");
      String ip = null;
      for (int i = 0; out != null && out.length > i; i++)
      {
        // When several lines set the VIP, the last one wins. Null output leaves the node without
        // one.
        if (out[i].startsWith("USR_ORA_VIP="))
          ip = out[i].substring("USR_ORA_VIP=".length()).trim();
      }
      if (ip == null)
      {
        // A node without a VIP is marked failed and gets no entry in the map.
        r.setStatus(Result.OPERATION_FAILED);
        resultSet.addResult(node, r);
        continue;
      }
      NetworkInfo ni = new NetworkInfo();
      ni.setIP(ip);
      ni.setNodeName(node);
      vips.put(node, ni);
      resultSet.addResult(node, Result.OPERATION_SUCCESSFUL);
    }
    return vips;
  }

  // ---------------------------------------------------------------------
  // subnets of nodes
  // ---------------------------------------------------------------------

  /**
   * The subnets of the private (or public) networks of the nodes; the nodes where they could
   * not be read are recorded as failed.
   */
  public static List<String> getClassifiedSubnetList(String[] nodeList, ResultSet resultSet,
                                                     boolean privateNetworks)
  {
    // A throw-away result set keeps a failure here from marking any node. A failure is only
    // recorded by the per-node fallback below.
    Set<NetworkInfo> cluster = runNetworks(new ResultSet());
    NetworkType type = privateNetworks ? NetworkType.PRIVATE : NetworkType.PUBLIC;
    List<String> subnets = new ArrayList<String>();
    for (NetworkInfo ni : NetworkDataDiscovery.getClusterNetworksByType(cluster, type))
    {
      if (ni.getSubnet() != null && !subnets.contains(ni.getSubnetAsString()))
        subnets.add(ni.getSubnetAsString());
    }
    // With no configured subnets of the type, networks are classified by the nodes' own addresses:
    // site-local counts as private, and loopback or IP-less networks are skipped.
    if (subnets.isEmpty())
    {
      HashMap<String, Set<NetworkInfo>> map =
        NetworkDataDiscovery.getNodeNetworksMap(nodeList, resultSet);
      for (Set<NetworkInfo> networks : map.values())
      {
        for (NetworkInfo ni : networks)
        {
          boolean isPrivate = ni.getIP() != null && ni.getIP().isSiteLocalAddress();
          if (isPrivate == privateNetworks && ni.getIP() != null && !ni.getIP().isLoopbackAddress()
              && !subnets.contains(ni.getSubnetAsString()))
            subnets.add(ni.getSubnetAsString());
        }
      }
    }
    else
    {
      // The subnets came from the configuration, so every node counts as read.
      resultSet.addResult(nodeList, Result.OPERATION_SUCCESSFUL);
    }
    return subnets;
  }

  /**
   * The IPs each node has on the subnet; the nodes whose networks could not be read are
   * recorded as failed.
   */
  public static Hashtable<String, List<String>> getAllIPsOnSubnet(String[] nodeList,
                                                                  String subnet,
                                                                  ResultSet resultSet)
  {
    Hashtable<String, List<String>> ips = new Hashtable<String, List<String>>();
    HashMap<String, Set<NetworkInfo>> map =
      NetworkDataDiscovery.getNodeNetworksMap(nodeList, resultSet);
    // Nodes whose networks could not be read are not in the map and get no entry.
    for (String node : map.keySet())
    {
      List<String> list = new ArrayList<String>();
      for (NetworkInfo ni : map.get(node))
      {
        // Compared as text, so the subnet must be given in the same form as getSubnetAsString
        // returns.
        if (subnet.equals(ni.getSubnetAsString()) && ni.getIP() != null)
          list.add(ni.getIPAsString());
      }
      ips.put(node, list);
    }
    return ips;
  }

  /**
   * The subnets of the nodes' networks, the private (site-local) ones or the others.
   */
  public static List<Subnet> getSubnetsFromNodeNetworksMap(HashMap<String, Set<NetworkInfo>> map,
                                                           boolean privateOnly,
                                                           ResultSet resultSet)
  {
    HashMap<String, Subnet> subnets = new HashMap<String, Subnet>();
    for (String node : map.keySet())
    {
      for (NetworkInfo ni : map.get(node))
      {
        if (ni.getIP() == null || ni.getIP().isLoopbackAddress()
            || ni.getIP().isSiteLocalAddress() != privateOnly)
          continue;
        // Keyed by subnet text. The mask of the first network seen on a subnet is the one kept.
        Subnet s = subnets.get(ni.getSubnetAsString());
        if (s == null)
          subnets.put(ni.getSubnetAsString(),
                      s = new Subnet(ni.getSubnetAsString(), ni.getSubnetMaskAsString()));
        s.addNetwork(node, ni);
      }
    }
    // Taken from a HashMap, so the order is not defined.
    return new ArrayList<Subnet>(subnets.values());
  }

  /**
   * True when two different subnets of the nodes overlap (one lies within the other); the
   * overlaps are recorded as errors.
   */
  public static boolean areSubnetsOverlapping(HashMap<String, Set<NetworkInfo>> map,
                                              ResultSet resultSet)
  {
    List<NetworkInfo> all = new ArrayList<NetworkInfo>();
    for (Set<NetworkInfo> networks : map.values())
      all.addAll(networks);
    boolean overlap = false;
    for (NetworkInfo a : all)
    {
      for (NetworkInfo b : all)
      {
        // Skips the network itself, networks with the same subnet text, networks missing a subnet
        // or mask, and pairs of different families (4 against 16 bytes). The family check also
        // keeps subnetOf from reading past the shorter mask.
        if (a == b || a.getSubnet() == null || b.getSubnet() == null
            || a.getSubnetAsString().equals(b.getSubnetAsString())
            || a.getSubnetMask() == null || b.getSubnetMask() == null
            || a.getSubnet().getAddress().length != b.getSubnet().getAddress().length)
          continue;
        try
        {
          if (subnetOf(b.getSubnet(), a.getSubnetMask()).equals(a.getSubnet()))
          {
            overlap = true;
            resultSet.addErrorDescription(new ErrorDescription(
              VerificationUtil.getMessageBundle("Prvg").getMessage("13529", true,
                new String[] { a.getSubnetAsString(), b.getSubnetAsString() })));
          }
        }
        catch (UnknownHostException e)
        {
          Trace.out(e.getMessage());
        }
      }
    }
    return overlap;
  }

  /**
   * Loopback networks of Solaris nodes (the others have none to report).
   */
  public static HashMap<String, Set<NetworkInfo>> discoverLoopbackNetworksOnSolaris(String[] nodeList,
                                                                                    ResultSet resultSet)
  {
    HashMap<String, Set<NetworkInfo>> map =
      NetworkDataDiscovery.discoverAllNetworks(nodeList, resultSet, true);
    for (Set<NetworkInfo> networks : map.values())
      networks.removeIf(n -> n.getIP() == null || !n.getIP().isLoopbackAddress());
    return map;
  }

  // ---------------------------------------------------------------------
  // failed node network details
  // ---------------------------------------------------------------------

  /**
   * The details of the networks, by node.
   */
  public static HashMap<String, List<String[]>> getFailedNodeNetworkDetailsMap(Set<NetworkInfo> networks)
  {
    HashMap<String, List<String[]>> map = new HashMap<String, List<String[]>>();
    for (NetworkInfo ni : networks)
    {
      // A network with no node name is filed under the local node.
      String node = ni.getNodeName() == null ? VerificationUtil.getLocalNode() : ni.getNodeName();
      List<String[]> list = map.get(node);
      if (list == null)
        map.put(node, list = new ArrayList<String[]>());
      // Missing values become "" so no column is null. The MTU is always written as a number.
      list.add(new String[] { node, ni.getInterfaceName(),
                              ni.getIP() == null ? "" : ni.getIPAsString(),
                              ni.getSubnet() == null ? "" : ni.getSubnetAsString(),
                              ni.getSubnetMask() == null ? "" : ni.getSubnetMaskAsString(),
                              Integer.toString(ni.getMTU()) });
    }
    return map;
  }

  private static String[] column(List<String[]> details, int col)
  {
    List<String> values = new ArrayList<String>();
    for (String[] d : details)
    {
      // Distinct values in first-seen order. Rows too short for the column are skipped, and ""
      // counts as a value.
      if (d.length > col && !values.contains(d[col]))
        values.add(d[col]);
    }
    return values.toArray(new String[values.size()]);
  }

  public static String[] getNetworkNamesFromFailedNodeNetworkDetails(List<String[]> details)
  {
    return column(details, DETAIL_NAME);
  }

  public static String[] getIPAddressesFromFailedNodeNetworkDetails(List<String[]> details)
  {
    return column(details, DETAIL_IP);
  }

  public static String[] getSubnetsFromFailedNodeNetworkDetails(List<String[]> details)
  {
    return column(details, DETAIL_SUBNET);
  }

  public static String[] getSubnetMasksFromFailedNodeNetworkDetails(List<String[]> details)
  {
    return column(details, DETAIL_MASK);
  }

  public static String[] getMtuValuesFromFailedNodeNetworkDetails(List<String[]> details)
  {
    return column(details, DETAIL_MTU);
  }
}
