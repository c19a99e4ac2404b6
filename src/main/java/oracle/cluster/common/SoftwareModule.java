package oracle.cluster.common;

import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;

/**
 * A software module of the cluster, such as a home, a database, an instance or a tool. Most run
 * as a resource of the cluster stack, which starts, stops and watches them.
 */
public interface SoftwareModule
{
  /**
   * @return the module's name (for a resource, the resource's name)
   */
  String getName();

  /**
   * @return whether it runs on the node
   */
  boolean isRunning(Node node) throws SoftwareModuleException;

  /**
   * AlreadyRunningException is kept apart from SoftwareModuleException, so a caller can handle
   * starting a module that already runs separately from a real failure.
   */
  void start() throws AlreadyRunningException, SoftwareModuleException;

  /**
   * AlreadyStoppedException likewise separates a module that was not running.
   */
  void stop(boolean force) throws AlreadyStoppedException, SoftwareModuleException;
}
