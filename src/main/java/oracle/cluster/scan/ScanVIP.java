package oracle.cluster.scan;

import oracle.cluster.common.SoftwareModule;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.nodeapps.Network;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;

/**
 * A VIP of a SCAN: one of the addresses the SCAN name resolves to, run on one node at a time.
 */
public interface ScanVIP extends SoftwareModule
{
  String getName();

  String getUserAssignedName();

  /**
   * @return the network the VIP is on
   */
  Network network() throws ScanVIPException;

  boolean isRunning(Node node) throws SoftwareModuleException;

  /**
   * Takes no node, unlike ScanListener.start; the VIP runs on one node at a time, which the caller
   * does not pick here.
   */
  void start() throws AlreadyRunningException, SoftwareModuleException;

  void stop(boolean force) throws AlreadyStoppedException, SoftwareModuleException;
}
