package oracle.cluster.nodeapps;

import java.util.List;

import oracle.cluster.common.SoftwareModule;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotExistsException;
import java.util.Map;

import oracle.cluster.network.DHCPServerType;
import oracle.cluster.network.NetworkAdapter;
import oracle.cluster.network.Subnet;
import oracle.ops.mgmt.nodeapps.IPAddressUtil.IPAddrType;

/**
 * A network of the cluster: its subnets (IPv4, IPv6 or both) and the adapters it is reached through, run by a network resource on every node.
 */
public interface Network extends SoftwareModule
{
  String getName();

  String getUserAssignedName();

  /**
   * @return the resource that runs it
   * @throws NotExistsException if that resource is not registered
   */
  CRSResource crsResource() throws NotExistsException, NetworkException;

  /**
   * Asks about the network as a whole; the Node form asks about that node only.
   */
  boolean isRunning() throws SoftwareModuleException;

  boolean isRunning(Node node) throws SoftwareModuleException;

  void start() throws AlreadyRunningException, SoftwareModuleException;

  /**
   * Acts only on the listed nodes, and unlike start() it can throw CompositeOperationException.
   */
  void start(List<Node> nodes)
    throws AlreadyRunningException, CompositeOperationException, SoftwareModuleException;

  void stop(boolean force) throws AlreadyStoppedException, SoftwareModuleException;

  /**
   * Acts only on the listed nodes, and unlike stop(boolean) it can throw
   * CompositeOperationException.
   */
  void stop(List<Node> nodes, boolean force)
    throws AlreadyStoppedException, CompositeOperationException, SoftwareModuleException;

  /**
   * @param force whether to remove it while it runs
   */
  void remove(boolean force) throws AlreadyRunningException, NetworkException;

  /**
   * @return the network number, 1 for ora.net1.network
   */
  int getNumber();

  /**
   * @throws NotExistsException if the network has no IPv4 subnet
   */
  Subnet subnet() throws NotExistsException, NetworkException;

  /**
   * @throws NotExistsException if the network has no IPv6 subnet
   */
  Subnet subnet_ipv6() throws NotExistsException, NetworkException;

  /**
   * @return the subnets by address family
   */
  Map<IPAddrType, Subnet> subnets() throws NetworkException;

  /**
   * @return how each family's addresses are handed out
   */
  Map<IPAddrType, DHCPServerType> dhcpServerTypes() throws NetworkException;

  /**
   * These are the adapters compareAdapters checks for an exact match. Unlike getName, reading them
   * can fail with NetworkException.
   */
  List<NetworkAdapter> networkAdapters() throws NetworkException;

  /**
   * @return whether the network has the subnet (of its family)
   */
  boolean compareSubnet(Subnet subnet) throws NetworkException;

  /**
   * @return whether the network is reached through exactly these adapters
   */
  boolean compareAdapters(List<NetworkAdapter> adapters) throws NetworkException;
}
