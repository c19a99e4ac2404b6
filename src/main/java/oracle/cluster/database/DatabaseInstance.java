package oracle.cluster.database;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyDisabledException;
import oracle.cluster.util.AlreadyEnabledException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;

/**
 * An instance of a database, on its node.
 */
public interface DatabaseInstance extends Instance
{
  /**
   * @return the instance's name, the same as getUserAssignedName
   */
  String getName();

  /**
   * @return the instance's name, such as orcl1
   */
  String getUserAssignedName();

  /**
   * This is the database the instance belongs to.
   */
  Database database() throws DatabaseException;

  /**
   * Both the form with a node and the form without one ask about this one instance.
   */
  boolean isRunning() throws SoftwareModuleException;

  boolean isRunning(Node node) throws SoftwareModuleException;

  /**
   * The Already* exceptions separate a call that changes nothing from a real failure.
   */
  void enable() throws AlreadyEnabledException, SoftwareModuleException;

  void disable() throws AlreadyDisabledException, SoftwareModuleException;

  /**
   * A running instance gives AlreadyRunningException.
   */
  void start() throws AlreadyRunningException, SoftwareModuleException;

  /**
   * @param withFailover whether its services move to other instances
   */
  void stop(boolean withFailover) throws AlreadyStoppedException, SoftwareModuleException;
}
