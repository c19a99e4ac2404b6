package oracle.cluster.gns;

import oracle.cluster.common.SoftwareModule;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyRunningException;

/**
 * The grid naming service of the cluster, run by its resource (ora.gns): it answers for the
 * names of its subdomain.
 */
public interface GNS extends SoftwareModule
{
  String getName();

  /**
   * @return the subdomain the service answers for
   */
  String getSubdomain() throws GNSException;

  boolean isRunning() throws SoftwareModuleException;

  /**
   * The node-specific form of isRunning; both report failures as SoftwareModuleException.
   */
  boolean isRunning(Node node) throws SoftwareModuleException;

  /**
   * Unlike stop, starting a service that already runs is an error, given as
   * AlreadyRunningException.
   */
  void start() throws AlreadyRunningException, SoftwareModuleException;

  /**
   * Stopping a service that is not running is not an error.
   */
  void stop(boolean force) throws SoftwareModuleException;
}
