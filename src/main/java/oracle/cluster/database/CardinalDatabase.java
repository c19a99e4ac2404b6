package oracle.cluster.database;

import java.util.List;

import oracle.cluster.asm.DiskGroup;
import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.common.NotSupportedException;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.Cardinal;
import oracle.cluster.server.Node;
import oracle.cluster.server.ServerPool;
import oracle.cluster.util.AlreadyDisabledException;
import oracle.cluster.util.AlreadyEnabledException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotRunningException;

/**
 * A database whose instances run on many nodes or server pools, combining Database with the
 * Cardinal contract.
 */
public interface CardinalDatabase extends Database, Cardinal
{
  public abstract List<DiskGroup> diskGroups() throws DatabaseException;

  public abstract void setDiskGroups(List<DiskGroup> diskGroups)
    throws DatabaseException;

  /**
   * Enabling a list of nodes may partly fail; per-node outcomes are reported through
   * CompositeOperationException.
   */
  public abstract void enable(List<Node> nodes)
    throws AlreadyEnabledException, CompositeOperationException,
    SoftwareModuleException;

  public abstract void disable(List<Node> nodes)
    throws AlreadyDisabledException, CompositeOperationException,
    SoftwareModuleException;

  /**
   * Start current cardinal database instances on the specified cluster nodes.
   * The node list is reset at the end of start if used.
   * 
   * @param nodes
   *          cluster nodes the database is to run on
   * @throws AlreadyRunningException
   *           thrown if database is already running on those nodes
   * @throws CompositeOperationException
   * @throws SoftwareModuleException
   */
  public abstract void start(List<Node> nodes) throws AlreadyRunningException,
                                                      CompositeOperationException,
                                                      SoftwareModuleException;
  
  /**
   * This overload narrows the non-composite failure to InstanceException, unlike
   * start(List<Node>), which uses SoftwareModuleException.
   */
  public abstract void start(List<Node> nodes, List<StartOptions> options)
    throws AlreadyRunningException, CompositeOperationException, InstanceException;

  /**
   * Starts one instance, not a node list, so no composite failure is declared.
   */
  public abstract void start(DatabaseInstance instance)
    throws AlreadyRunningException, InstanceException;

  public abstract void start(DatabaseInstance instance,
                             List<StartOptions> options)
    throws AlreadyRunningException, InstanceException;

  /**
   * Start the current cardinal database on the specified server pools.
   * 
   * @param serverPools
   *          server pools to which the database is restricted to locate
   * @throws InvalidArgsException
   * @throws AlreadyRunningException
   *           thrown if one or more databases are already running on the associated nodes
   * @throws CompositeOperationException
   * @throws NotSupportedException
   *           thrown if database is POLICY_MANAGED and server pools is not defined 
   *           in cardinal database OR database is ADMIN_MANAGED and server pools defined in cardinal database
   * @throws DatabaseException
   */
  public abstract void startOnServerPools(List<ServerPool> serverPools)
    throws InvalidArgsException, AlreadyRunningException,
           CompositeOperationException, NotSupportedException,
           DatabaseException;

  /**
   * Start current cardinal database on current associated server pools and then preform registerOn
   * option
   * 
   * @param options
   *          start options passed to SQL Start command
   * @throws AlreadyRunningException
   * @throws InvalidArgsException
   * @throws CompositeOperationException
   * @throws NotSupportedException
   *           Throws if database is POLICY_MANAGED and server pools is not defined in cardinal database 
   *           db. OR database is ADMIN_MANAGED and server pools defined in cardinal DB
   * @throws DatabaseException
   */
  public abstract void start(StartOptions[] options, List<ServerPool> serverPools)
    throws InvalidArgsException, AlreadyRunningException,
           CompositeOperationException, NotSupportedException,
           DatabaseException;

  /**
   * clearOption is an int flag passed through as given; this interface assigns no meaning to its
   * values.
   */
  public abstract void start(List<ServerPool> serverPools, 
                             StartOptions[] options, int clearOption)
    throws InvalidArgsException, AlreadyRunningException,
           CompositeOperationException, NotSupportedException,
           DatabaseException;

  /**
   * Services are started on one node. A partial success surfaces as CompositeOperationException.
   */
  public abstract void startServices(List<Service> services, Node node) 
    throws AlreadyRunningException, 
           CompositeOperationException, DatabaseException;

  /**
   * afterDeployment flags a start that follows deployment; its effect is left to the
   * implementation.
   */
  public abstract void startServices(List<Service> services, Node node,
                                     boolean afterDeployment) 
    throws AlreadyRunningException, 
           CompositeOperationException, DatabaseException;

  public abstract void startServices(List<Service> services,
                                     StartOptions[] options, 
                                     Node node)
    throws AlreadyRunningException, 
           CompositeOperationException, DatabaseException;

  public abstract void startServices(List<Service> services,
                                     StartOptions[] options, Node node,
                                     boolean afterDeployment) throws AlreadyRunningException, 
                                                                     CompositeOperationException, DatabaseException;

  /**
   * Start services on current cardinal database associated with serverPool.
   * The serverpool list is reset at the end of start.
   * 
   * @param serverPool
   * @throws AlreadyRunningException
   * @throws DatabaseException 
   * @throws CompositeOperationException 
   */
  public abstract void startServices(ServerPool serverPool, boolean afterDeployment)
    throws AlreadyRunningException, CompositeOperationException, 
    DatabaseException;


  /**
   * Start services associated with serverPools.
   * The server pool list is reset at the end of start.
   * 
   * @param serverPools
   * @param options
   * @throws AlreadyRunningException
   * @throws DatabaseException 
   * @throws CompositeOperationException 
   */
  public abstract void startServices(ServerPool serverPools, StartOptions[] options, boolean afterDeployment)
    throws AlreadyRunningException, CompositeOperationException, 
    DatabaseException;

  /**
   * Start services associated with this serverPool and then perform registerOn option if exists
   * 
   * @param serverPool
   *          server pool services should run on
   * @param serviceArgs
   *          configuration arguments for createService function
   * @throws AlreadyRunningException
   * @throws CompositeOperationException
   */
  public abstract void startServices(ServerPool serverPool, ServiceArgs serviceArgs)
    throws AlreadyRunningException, CompositeOperationException, 
    DatabaseException;

  /**
   * Declared without abstract, yet as an interface method it is still abstract; the same holds for
   * the next method.
   */
  public void startServices(List<Service> services, Node node,
                            ServiceArgs serviceArgs) 
    throws AlreadyRunningException, CompositeOperationException, 
    DatabaseException;
  
  /**
   * With no service list given, the services to start come from serviceArgs.
   */
  public void startServices(Node node, ServiceArgs serviceArgs) 
    throws AlreadyRunningException, CompositeOperationException, 
    DatabaseException;

  /**
   * Stop database instances that are currently running on the specified cluster nodes.
   * The node list is reset at the end of stop.
   * 
   * @param nodes -
   *          cluster nodes where the instances are to be stopped
   * @param force -
   *          whether to force the operation or not
   * @throws AlreadyStoppedException
   *           thrown if database is already stopped on those nodes
   * @throws CompositeOperationException
   * @throws SoftwareModuleException
   */
  public abstract void stop(List<Node> nodes, boolean force)
    throws AlreadyStoppedException, CompositeOperationException,
    SoftwareModuleException;

  /**
   * The option-list stop narrows the non-composite failure to InstanceException.
   */
  public abstract void stop(List<Node> nodes, List<StopOptions> options,
                            boolean force) throws AlreadyStoppedException,
                                                  CompositeOperationException,
                                                  InstanceException;

   /**
    * Same as the option-list stop but adds asynchronous. Its non-composite failure widens back to
    * SoftwareModuleException.
    */
   public abstract void stop(List<Node> nodes, List<StopOptions> options,
                            boolean force, boolean asynchronous) throws AlreadyStoppedException,
                                                  CompositeOperationException,
                                                  SoftwareModuleException;
  /**
   * Stop database instances currently running and associated with the specified server pools.
   * 
   * @param serverPools
   *          server pools to which the database is restricted to locate
   * @throws InvalidArgsException
   * @throws AlreadyStoppedException
   *           thrown if one or more databases are stopped on the associated nodes
   * @throws CompositeOperationException
   * @throws NotRunningException
   *           thrown if one or more databases are not running when trying to stop them
   * @throws NotSupportedException
   *           thrown if database is POLICY_MANAGED and server pools is not defined 
   *           in cardinal database OR database is ADMIN_MANAGED and server pools defined in cardinal database
   * @throws DatabaseException
   */
  public abstract void stop(List<ServerPool> serverPools)
    throws InvalidArgsException, AlreadyStoppedException,
    CompositeOperationException, NotRunningException, NotSupportedException,
    DatabaseException;

  /**
   * Unlike stop(List<ServerPool>), this name-distinct variant adds an asynchronous flag. Java
   * cannot overload it on the list's element type, because Node and ServerPool lists erase to the
   * same type.
   */
  public abstract void stopOnServerPools(List<ServerPool> serverPools, boolean asynchronous)
    throws InvalidArgsException, AlreadyStoppedException,
           CompositeOperationException, NotRunningException, 
           NotSupportedException, DatabaseException ;

  /**
   * Stop current cardinal database on current associated server pools and then preform registerOn
   * option
   * 
   * @param serverPools 
   * @param options
   * @param asynchronous 
   * @throws InvalidArgsException
   * @throws AlreadyStoppedException
   * @throws CompositeOperationException
   * @throws NotRunningException
   * @throws NotSupportedException
   *           Throws if database is POLICY_MANAGED and server pools is not defined in cardinal database. OR database is ADMIN_MANAGED and server pools defined in cardinal database
   * @throws DatabaseException
   */
  public abstract void stop(List<ServerPool> serverPools, StopOptions[] options, boolean asynchronous)
    throws InvalidArgsException, AlreadyStoppedException,
    CompositeOperationException, NotRunningException, NotSupportedException,
    DatabaseException;
  
  /**************************************************************
   * Call void stop(List<ServerPool> serverPools, StopOptions[] options, int clearOption, boolean async)
    * @param serverPools 
    * @param options
    * @param clearOption 
    * @param asynchronous 
    * @throws DatabaseException 
    * @throws NotSupportedException 
    * @throws NotRunningException 
    * @throws CompositeOperationException 
    * @throws AlreadyStoppedException 
    * @throws InvalidArgsException 
   **************************************************************/
  public abstract void stop(List<ServerPool> serverPools, StopOptions[] options, int clearOption, boolean asynchronous)
    throws InvalidArgsException, AlreadyStoppedException,
    CompositeOperationException, NotRunningException, NotSupportedException,
    DatabaseException;

  /**
   * Stop current cardinal database on the current associated server pools and then perform a registerOn
   * option
   * 
   * @param serverPools
   *          server pools to which the database is restricted to locate
   * @param optionalArgs
   * @throws InvalidArgsException
   * @throws AlreadyStoppedException
   *           thrown if one or more databases are stopped on the associated nodes
   * @throws CompositeOperationException
   * @throws NotSupportedException
   *           Throws if database is POLICY_MANAGED and server pools is not defined in cardinal database OR
   *           database is ADMIN_MANAGED and server pools defined in cardinal database  
   * @throws DatabaseException
   */
  public abstract void stop(List<ServerPool> serverPools, DatabaseOptionalArgs optionalArgs)
    throws InvalidArgsException, AlreadyStoppedException,
    CompositeOperationException, NotRunningException, NotSupportedException,
    DatabaseException;

  /**
   * Stop database instances that are currently running on the specified cluster nodes.
   * The node list is reset at the end of stop.
   * 
   * @param nodes -
   *          cluster nodes where the instances are to be stopped
   * @param asynchronous 
   * @param optionalArgs 
   * @param force -
   *          whether to force the operation or not
   * @throws AlreadyStoppedException
   *           thrown if database is already stopped on those nodes
   * @throws CompositeOperationException
   * @throws SoftwareModuleException
   */
  public void stop(List<Node> nodes,
                    boolean force, boolean asynchronous, DatabaseOptionalArgs optionalArgs) 
    throws AlreadyStoppedException,
    CompositeOperationException, SoftwareModuleException;
  
  /**
   * Stop current cardinal database provided using the
   * tag from the getTag() method, or implcitly with the 
   * DatabaseStopArgs.setTag method
   * 
   * @param stopArgs
   *          DatabaseStopArgs are configuration arguments respective
   *              of the database to stop.  
   */
  public abstract void stop(List<Node> nodes, DatabaseStopArgs stopArgs)
    throws InvalidArgsException, AlreadyStoppedException,
    CompositeOperationException, DatabaseException;

  /**
   * Despite the plural name, serverPools is a single ServerPool.
   */
  public abstract void stopServices(ServerPool serverPools, ServiceArgs serviceArgs)
    throws AlreadyStoppedException, CompositeOperationException, DatabaseException;


  /**
   * Removes the database instance on the specified cluster node.
   * 
   * @param node
   *          cluster node of the instance to remove
   * @param force
   *          whether to force the removal or not
   * @throws AlreadyRunningException
   *           thrown if database is already running on that node
   * @throws InstanceException 
   */
  public abstract void remove(Node node, boolean force) 
    throws AlreadyRunningException, InstanceException;

  
  /**
   * Returns the instances the cardinal database has produced so far.
   */
  public abstract List<DatabaseInstance> getGeneratedInstances() 
    throws DatabaseException;

  /**
   * 
   *
   * @param serverPools
   * @param startOptions
   * @throws InvalidArgsException
   * @throws IncompatibleOptionException
   *            Thrown if server pools is not defined in cardinal database and is POLICY_MANAGED. Or
   *            server pools defined in cardinal database and is ADMIN MANAGED
   * @throws AlreadyInOptionException
   *            Thrown if option is already present in cardinal database
   * @throws NotRunningException
   *            throws NotRunningExceptions if the database is not running and option cannot be
   *            updated
   * @throws NotSupportedException
   *            NotSupportedException - Thrown if the serverPools is not null and the option is not
   *            registerOn for an UNIFORM database
   * @throws DatabaseException 
   */
  public abstract void updateStartMode(List<ServerPool> serverPools, StartOptions[] startOptions)
    throws InvalidArgsException, IncompatibleOptionException,
    AlreadyInOptionException, NotRunningException, NotSupportedException,
    DatabaseException;

  /**
   * Relocates services off sourceNode with no target given, so the destination is left to the
   * implementation.
   */
  public abstract void relocateServices(Node sourceNode, ServiceArgs serviceArgs)
      throws DatabaseException;

  /**
   * Relocates from an explicit source to an explicit target node.
   */
  public abstract void relocateServices(Node sourceNode, Node targetNode,
      ServiceArgs serviceArgs) throws DatabaseException;

  /**
   * Limits relocation to the named services; services are identified by name, not by Service
   * object.
   */
  public abstract void relocateServices(List<String> serviceNames,
      Node sourceNode, ServiceArgs serviceArgs) throws DatabaseException;

  /**
   * Named services moved from an explicit source to an explicit target.
   */
  public abstract void relocateServices(List<String> serviceNames,
      Node sourceNode, Node targetNode, ServiceArgs serviceArgs)
      throws DatabaseException;
 
}
