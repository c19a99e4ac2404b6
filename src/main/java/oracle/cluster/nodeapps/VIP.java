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
import java.net.InetAddress;
import java.util.Map;

import oracle.ops.mgmt.nodeapps.IPAddressUtil.IPAddrType;
import oracle.ops.mgmt.nodeapps.NodeException;

/**
 * A node VIP: an address of a network that runs on its preferred node and moves to another node when that node fails.
 */
public interface VIP extends SoftwareModule
{
  String getName();

  String getUserAssignedName();

  /**
   * @return the resource that runs it
   * @throws NotExistsException if that resource is not registered
   */
  CRSResource crsResource() throws NotExistsException, VIPException;

  /**
   * Asks about the VIP as a whole; the Node form asks about that node only.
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
  void remove(boolean force) throws AlreadyRunningException, VIPException;

  /**
   * @return the VIP's address (its IPv4 one when it has both)
   */
  InetAddress address() throws VIPException;

  /**
   * @return the VIP's addresses by family
   */
  Map<IPAddrType, InetAddress> addresses() throws VIPException;

  /**
   * Fails with NetworkException, not VIPException.
   */
  Network network() throws NetworkException;

  /**
   * Besides VIPException, this can fail with NodeException.
   */
  Node preferredNode() throws VIPException, NodeException;
}
