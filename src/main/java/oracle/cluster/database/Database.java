package oracle.cluster.database;

import java.util.List;

import oracle.cluster.common.SoftwareModule;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyDisabledException;
import oracle.cluster.util.AlreadyEnabledException;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.NotExistsException;

/**
 * A database of the cluster, run by its resource (ora.orcl.db): its instances on the nodes and
 * its services.
 */
public interface Database extends SoftwareModule
{
  /**
   * The kinds of database: instances on several nodes, one instance that moves between nodes,
   * or a single instance.
   */
  public enum DatabaseType
  {
    /**
     * Instances run on several nodes at once, and isCardinal reports true.
     */
    RAC,
    /**
     * A single instance runs at a time and can move between nodes.
     */
    RACONENODE,
    /**
     * A single instance runs without the other kinds' placement across nodes.
     */
    SINGLE
  }

  /**
   * @return the database's resource name
   */
  String getName();

  /**
   * @return the database's unique name
   */
  String getUserAssignedName();

  /**
   * This is the stack resource the database runs as, named as by getDatabaseResourceName.
   */
  CRSResource crsResource() throws NotExistsException, DatabaseException;

  DatabaseType databaseType() throws DatabaseException;

  /**
   * @return whether its instances are placed on named nodes (not on server pools)
   */
  boolean isAdminManaged() throws DatabaseException;

  /**
   * @return whether it runs as a number of instances (a RAC database)
   */
  boolean isCardinal() throws DatabaseException;

  /**
   * @return the database's Oracle home
   */
  String getOracleHome() throws DatabaseException;

  /**
   * These are the database's instances, each tied to its node.
   */
  List<DatabaseInstance> instances() throws DatabaseException;

  List<Service> services() throws DatabaseException;

  /**
   * Adds the instance, on its node, to an administrator-managed database.
   *
   * @throws AlreadyExistsException if the database has an instance on that node
   */
  void addInstance(DatabaseInstance instance) throws AlreadyExistsException, InstanceException;

  /**
   * @param addWithFailover whether the database's services may fail over to the new instance
   */
  void addInstance(DatabaseInstance instance, boolean addWithFailover)
    throws AlreadyExistsException, InstanceException;

  /**
   * This is the counterpart of addInstance for an instance of an administrator-managed database.
   */
  void removeInstance(DatabaseInstance instance) throws InstanceException;

  /**
   * Gives the instance's node the instance's name.
   */
  void modifyInstance(DatabaseInstance instance) throws InstanceException;

  boolean isRunning() throws SoftwareModuleException;

  /**
   * This checks only the given node.
   */
  boolean isRunning(Node node) throws SoftwareModuleException;

  /**
   * The form without a node is for the database as a whole, and the form with a node is for that
   * node alone.
   */
  boolean isEnabled() throws SoftwareModuleException;

  boolean isEnabled(Node node) throws SoftwareModuleException;

  /**
   * AlreadyEnabledException and AlreadyDisabledException separate a no-op from a failure.
   */
  void enable() throws AlreadyEnabledException, SoftwareModuleException;

  void disable() throws AlreadyDisabledException, SoftwareModuleException;

  /**
   * A running database gives AlreadyRunningException, not SoftwareModuleException.
   */
  void start() throws AlreadyRunningException, SoftwareModuleException;

  /**
   * This stops with no stop options. Use the StopOptions form to choose a stop mode.
   */
  void stop(boolean force) throws AlreadyStoppedException, SoftwareModuleException;

  /**
   * Stops the database with the options (its stop mode).
   */
  void stop(StopOptions[] options, boolean force)
    throws AlreadyStoppedException, SoftwareModuleException;

  /**
   * @param force whether to remove it, and its services, while it runs
   */
  void remove(boolean force) throws AlreadyRunningException, SoftwareModuleException;
}
