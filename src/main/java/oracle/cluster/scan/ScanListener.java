package oracle.cluster.scan;

import oracle.cluster.common.SoftwareModule;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.crs.Relocatable;
import oracle.cluster.nodeapps.Endpoints;
import oracle.cluster.nodeapps.Network;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.NotExistsException;

/**
 * A listener of a SCAN, run beside one of the SCAN's VIPs and moved with it.
 */
public interface ScanListener extends SoftwareModule, Relocatable
{
  String getName();

  String getUserAssignedName();

  /**
   * @return the listener's name, without the _SCANn part of its resource's
   * @throws NotExistsException if the listener is not registered
   */
  String getListenerName() throws NotExistsException, ScanListenerException;

  /**
   * Prefer this to getPort, which reports only the first TCP port of a listener that may have
   * several.
   */
  Endpoints getEndpoints() throws ScanListenerException;

  /**
   * @return the first TCP port of the endpoints
   * @deprecated a listener may have several ports; use getEndpoints
   */
  @Deprecated
  int getPort() throws ScanListenerException;

  /**
   * @return the nodes whose services may register with the listener
   */
  String getInvitedNodes() throws ScanListenerException;

  void setInvitedNodes(String invitedNodes) throws ScanListenerException;

  /**
   * @return the subnets whose services may register with the listener
   */
  String getInvitedSubnets() throws ScanListenerException;

  void setInvitedSubnets(String invitedSubnets) throws ScanListenerException;

  /**
   * Lets the installers' group use the listener, on systems other than Unix.
   */
  void ntGrantAclsForTransparentHA() throws ScanListenerException;

  Network network() throws ScanListenerException;

  /**
   * Throws ScanException, the parent of ScanListenerException, so a catch of the latter alone does
   * not cover it.
   */
  Scan scan() throws ScanException;

  /**
   * @return the SCAN VIP the listener runs beside
   */
  ScanVIP vip() throws ScanListenerException;

  CRSResource crsResource() throws NotExistsException, ScanListenerException;

  /**
   * Asks about one node; the listener runs beside its VIP, which runs on one node at a time.
   */
  boolean isRunning(Node node) throws SoftwareModuleException;

  void start(Node node) throws AlreadyRunningException, SoftwareModuleException;

  void stop(boolean force) throws AlreadyStoppedException, SoftwareModuleException;

  /**
   * Declares AlreadyRunningException, so callers must handle a listener that is still running.
   */
  void remove(boolean force) throws AlreadyRunningException, ScanListenerException;
}
