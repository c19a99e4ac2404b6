package oracle.cluster.adminhelper;

import oracle.cluster.common.SoftwareModule;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;

/**
 * The administration helper, a resource of the cluster stack that runs administration actions
 * for other resources.
 */
public interface AdminHelper extends SoftwareModule
{
  /**
   * @return the name of its resource
   */
  String getName();

  /**
   * Reports the state at the time of the call, which can change before the caller acts on it.
   */
  boolean isRunning() throws SoftwareModuleException;

  /**
   * AlreadyStoppedException marks a helper that was not running, apart from other failures.
   */
  void stop(boolean force) throws AlreadyStoppedException, SoftwareModuleException;

  /**
   * Removes its resource; a running one only when forced.
   */
  void remove(boolean force) throws AlreadyRunningException, AdminHelperException;
}
