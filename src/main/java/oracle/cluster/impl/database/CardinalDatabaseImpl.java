/*
 * Runs a database as many instances and serves its disk groups, start and stop, services,
 * instances and cardinality through the stack resource kept by the parent class. Disk groups are
 * read from the resource's hard start dependencies and written back as a whole set in one update.
 * Start and stop by node first store the options as the open or stop mode, then call the parent's
 * node operations. Pool-based calls first check that each pool is one of the database's
 * SERVER_POOLS, then turn the pools into the nodes of their candidate servers. Service calls start
 * or stop each service in turn and fail only when none of them changed state.
 */
package oracle.cluster.impl.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.cluster.asm.DiskGroup;
import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.common.NotSupportedException;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CardinalityException;
import oracle.cluster.database.AlreadyInOptionException;
import oracle.cluster.database.CardinalDatabase;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.DatabaseInstance;
import oracle.cluster.database.DatabaseOptionalArgs;
import oracle.cluster.database.DatabaseStopArgs;
import oracle.cluster.database.IncompatibleOptionException;
import oracle.cluster.database.InstanceException;
import oracle.cluster.database.Service;
import oracle.cluster.database.ServiceArgs;
import oracle.cluster.database.StartOptions;
import oracle.cluster.database.StopOptions;
import oracle.cluster.impl.asm.ASMFactoryImpl;
import oracle.cluster.impl.asm.DiskGroupImpl;
import oracle.cluster.impl.crs.ClusterResourceImpl;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceDependency;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.resources.PrCdMsgID;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.resources.PrCtMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.server.Server;
import oracle.cluster.server.ServerException;
import oracle.cluster.server.ServerPool;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotExistsException;
import oracle.cluster.util.NotRunningException;

/**
 * A database that runs as a number of instances: on named nodes, or on the servers of its
 * server pools. Its disk groups are the disk groups its resource depends on (hard start
 * dependencies on ora.DG.dg). Operations are synchronous: an asynchronous request waits too.
 */
public class CardinalDatabaseImpl extends DatabaseImpl implements CardinalDatabase
{
  /**
   * Name of the start-dependency attribute, which holds the disk group dependencies that
   * diskGroups and setDiskGroups read and write.
   */
  private static final String START_DEP = ResourceType.LocalResource.START_DEPENDENCIES.name();

  CardinalDatabaseImpl(ResourceAttribute nameAttr)
  {
    super(nameAttr);
  }

  // ---- disk groups ----

  public List<DiskGroup> diskGroups() throws DatabaseException
  {
    List<DiskGroup> dgs = new ArrayList<DiskGroup>();
    try
    {
      // Only hard dependencies count, so other dependencies in the same attribute never show up as
      // disk groups.
      for (String res : ResourceDependency.getResourceNames(
             m_crsResource.getAttribute(START_DEP), ResourceDependency.DepType.HARD_DEP))
      {
        // Disk group resources end in ".dg"; every other hard dependency, such as a listener, is
        // skipped before the ASM lookup.
        if (res.endsWith(".dg"))
        {
          dgs.add(ASMFactoryImpl.getInstance().getDiskGroup(DiskGroupImpl.getUserAssignedName(res)));
        }
      }
    }
    catch (CRSException | NotExistsException | SoftwareModuleException e)
    {
      // A failed read, or a disk group the ASM factory cannot find, turns into one dependency-read
      // failure for this database.
      throw new DatabaseException(PrCrMsgID.RES_GET_DEP_RES_FAILED, e, m_name);
    }
    return dgs;
  }

  /**
   * Makes the database depend on exactly these disk groups.
   */
  public void setDiskGroups(List<DiskGroup> diskGroups) throws DatabaseException
  {
    try
    {
      // Works on a single copy of the attribute: all current disk groups are removed from it, the
      // requested ones are added, and it is saved once.
      ResourceAttribute dep = m_crsResource.getAttribute(START_DEP);
      // Removing the current set first leaves only the requested groups, so a group missing from
      // the argument loses its dependency. With a current set {DATA, FRA} and an argument {DATA},
      // FRA is dropped.
      for (DiskGroup dg : diskGroups())
      {
        ResourceDependency.updateDependency(dep, attr(dg), ResourceDependency.DepType.HARD_DEP,
                                            false);
      }
      // An empty list here leaves the database with no disk group dependencies.
      for (DiskGroup dg : diskGroups)
      {
        ResourceDependency.updateDependency(dep, attr(dg), ResourceDependency.DepType.HARD_DEP,
                                            true);
      }
      // Nothing goes to the stack before this point, so a failure in the loops leaves the stored
      // dependencies unchanged.
      m_crsResource.update(dep);
    }
    catch (CRSException e)
    {
      throw new DatabaseException(PrCrMsgID.RES_SET_DEP_RES_FAILED, e, m_name);
    }
  }

  /**
   * Dependency target for a disk group, keyed by the disk group NAME attribute.
   */
  private static ResourceAttribute attr(DiskGroup dg)
  {
    return new ResourceAttribute(ResourceType.DiskGroup.NAME.name(), dg.getName());
  }

  // ---- start ----

  public void start(List<Node> nodes, List<StartOptions> options)
    throws AlreadyRunningException, CompositeOperationException, InstanceException
  {
    try
    {
      // The open mode is stored before the start, so it remains on the resource even when the
      // start then fails.
      setOpenMode(options.toArray(new StartOptions[options.size()]));
      start(nodes);
    }
    catch (SoftwareModuleException e)
    {
      throw new InstanceException(e);
    }
  }

  public void start(DatabaseInstance instance) throws AlreadyRunningException, InstanceException
  {
    try
    {
      start(instance.node());
    }
    catch (SoftwareModuleException e)
    {
      throw new InstanceException(e);
    }
  }

  public void start(DatabaseInstance instance, List<StartOptions> options)
    throws AlreadyRunningException, InstanceException
  {
    try
    {
      setOpenMode(options.toArray(new StartOptions[options.size()]));
      start(instance.node());
    }
    catch (SoftwareModuleException e)
    {
      throw new InstanceException(e);
    }
  }

  public void startOnServerPools(List<ServerPool> serverPools)
    throws InvalidArgsException, AlreadyRunningException, CompositeOperationException,
           NotSupportedException, DatabaseException
  {
    start(new StartOptions[0], serverPools);
  }

  public void start(StartOptions[] options, List<ServerPool> serverPools)
    throws InvalidArgsException, AlreadyRunningException, CompositeOperationException,
           NotSupportedException, DatabaseException
  {
    start(serverPools, options, 0);
  }

  /**
   * @param clearOption how long the start options hold; they stay as the database's open mode
   */
  public void start(List<ServerPool> serverPools, StartOptions[] options, int clearOption)
    throws InvalidArgsException, AlreadyRunningException, CompositeOperationException,
           NotSupportedException, DatabaseException
  {
    // Pool operations apply only to policy-managed databases; an admin-managed one is rejected
    // before any pool check.
    if (isAdminManaged())
    {
      throw new NotSupportedException(PrCdMsgID.SP_OPERATION_NOT_SUPPORTED, getUserAssignedName());
    }
    // Pools are checked before the open mode is written, so an unknown pool leaves the stored open
    // mode unchanged.
    List<Node> nodes = validateServerPools(serverPools);
    setOpenMode(options);
    try
    {
      start(nodes);
    }
    catch (SoftwareModuleException e)
    {
      throw new DatabaseException(e);
    }
  }

  // ---- services ----

  public void startServices(List<Service> services, Node node)
    throws AlreadyRunningException, CompositeOperationException, DatabaseException
  {
    startServices(services, null, node, false);
  }

  public void startServices(List<Service> services, Node node, boolean afterDeployment)
    throws AlreadyRunningException, CompositeOperationException, DatabaseException
  {
    startServices(services, null, node, afterDeployment);
  }

  public void startServices(List<Service> services, StartOptions[] options, Node node)
    throws AlreadyRunningException, CompositeOperationException, DatabaseException
  {
    startServices(services, options, node, false);
  }

  /**
   * Starts the services on the node (everywhere without one), the database first with the
   * options when it does not run there.
   *
   * @param afterDeployment whether the start follows a deployment of the database
   * @throws AlreadyRunningException if every service runs there already
   */
  public void startServices(List<Service> services, StartOptions[] options, Node node,
                            boolean afterDeployment)
    throws AlreadyRunningException, CompositeOperationException, DatabaseException
  {
    // Null options pass through as they are, and the call uses the three-argument form, which
    // starts every listed service on the node.
    ServiceArgs args = new ServiceArgs();
    args.setStartOptions(options);
    startServices(services, node, args);
  }

  public void startServices(ServerPool serverPool, boolean afterDeployment)
    throws AlreadyRunningException, CompositeOperationException, DatabaseException
  {
    startServices(serverPool, new ServiceArgs());
  }

  public void startServices(ServerPool serverPools, StartOptions[] options,
                            boolean afterDeployment)
    throws AlreadyRunningException, CompositeOperationException, DatabaseException
  {
    ServiceArgs args = new ServiceArgs();
    args.setStartOptions(options);
    startServices(serverPools, args);
  }

  /**
   * Starts the services of the pool on the pool's servers.
   */
  public void startServices(ServerPool serverPool, ServiceArgs serviceArgs)
    throws AlreadyRunningException, CompositeOperationException, DatabaseException
  {
    List<Node> nodes;
    try
    {
      // A pool the database does not use surfaces as a DatabaseException rather than as
      // InvalidArgsException.
      nodes = validateServerPools(Collections.singletonList(serverPool));
    }
    catch (InvalidArgsException e)
    {
      throw new DatabaseException(e);
    }
    // Only the services whose server pools list this pool take part.
    List<Service> services = servicesOf(serverPool);
    boolean started = false;
    AlreadyRunningException already = null;
    // Each node is tried on its own, so a node where everything already runs does not stop the
    // others.
    for (Node node : nodes)
    {
      try
      {
        startServices(services, node, serviceArgs);
        started = true;
      }
      catch (AlreadyRunningException e)
      {
        // runs on this node already
        already = e;
      }
    }
    // The last AlreadyRunningException is thrown only if no node started anything. With two nodes
    // where the first is already running and the second starts, the call returns normally; with no
    // nodes at all it also returns without error.
    if (!started && already != null)
    {
      throw already;
    }
  }

  public void startServices(List<Service> services, Node node, ServiceArgs serviceArgs)
    throws AlreadyRunningException, CompositeOperationException, DatabaseException
  {
    int started = 0;
    // A null list means every service of the database.
    List<Service> list = (services == null) ? services() : services;
    for (Service svc : list)
    {
      try
      {
        ((ServiceImpl) svc).startHelper((node == null) ? null : Collections.singletonList(node),
                                        serviceArgs);
        // A service already running is counted as unstarted and skipped, and the loop moves on to
        // the next one.
        started++;
      }
      catch (AlreadyRunningException e)
      {
        // runs there already
      }
    }
    // With three services of which two already run, started is 1 and no exception is raised; when
    // all three run the call throws. An empty list never throws.
    if (started == 0 && !list.isEmpty())
    {
      throw new AlreadyRunningException(PrCrMsgID.RESOURCES_ALREADY_RUNNING, m_name);
    }
  }

  public void startServices(Node node, ServiceArgs serviceArgs)
    throws AlreadyRunningException, CompositeOperationException, DatabaseException
  {
    startServices(null, node, serviceArgs);
  }

  /**
   * Stops the services of the pool on the pool's servers.
   */
  public void stopServices(ServerPool serverPools, ServiceArgs serviceArgs)
    throws AlreadyStoppedException, CompositeOperationException, DatabaseException
  {
    List<Node> nodes;
    try
    {
      nodes = validateServerPools(Collections.singletonList(serverPools));
    }
    catch (InvalidArgsException e)
    {
      throw new DatabaseException(e);
    }
    int stopped = 0;
    // Each service is stopped on all of the pool's nodes in a single call, using the force flag
    // from the arguments.
    for (Service svc : servicesOf(serverPools))
    {
      try
      {
        ((ServiceImpl) svc).stopHelper(nodes, null, serviceArgs.getForceFlag(), false, false);
        stopped++;
      }
      catch (AlreadyStoppedException e)
      {
        // not running there
      }
    }
    // Throws whenever no service stopped, which also covers a pool with no services at all.
    if (stopped == 0)
    {
      throw new AlreadyStoppedException(PrCrMsgID.RESOURCES_ALREADY_STOPPED, m_name);
    }
  }

  public void relocateServices(Node sourceNode, ServiceArgs serviceArgs) throws DatabaseException
  {
    relocateServices(null, sourceNode, null, serviceArgs);
  }

  public void relocateServices(Node sourceNode, Node targetNode, ServiceArgs serviceArgs)
    throws DatabaseException
  {
    relocateServices(null, sourceNode, targetNode, serviceArgs);
  }

  public void relocateServices(List<String> serviceNames, Node sourceNode,
                               ServiceArgs serviceArgs)
    throws DatabaseException
  {
    relocateServices(serviceNames, sourceNode, null, serviceArgs);
  }

  /**
   * Moves the named services (all without names) that run on the source node to the target
   * node (any other node without one).
   */
  public void relocateServices(List<String> serviceNames, Node sourceNode, Node targetNode,
                               ServiceArgs serviceArgs)
    throws DatabaseException
  {
    // Services are handled one after another; the first failure ends the loop, and services
    // already moved stay where they went.
    for (Service svc : services())
    {
      // A null name list selects every service, and names are matched against the user-assigned
      // service name.
      if (serviceNames != null && !serviceNames.contains(svc.getUserAssignedName()))
      {
        continue;
      }
      try
      {
        // Services not running on the source node are left alone rather than reported.
        if (svc.isRunning(sourceNode))
        {
          new ClusterResourceImpl(new ResourceAttribute(ResourceType.Service.NAME.name(),
                                                        svc.getName()))
            .relocate(sourceNode, targetNode);
        }
      }
      catch (SoftwareModuleException | NotRunningException | oracle.cluster.crs.RelocateException e)
      {
        throw new DatabaseException(PrCrMsgID.RES_RELOCATE_FAILED, e, svc.getName());
      }
    }
  }

  // ---- stop ----

  public void stop(List<Node> nodes, List<StopOptions> options, boolean force)
    throws AlreadyStoppedException, CompositeOperationException, InstanceException
  {
    try
    {
      setStopMode(options.toArray(new StopOptions[options.size()]));
      stop(nodes, force);
    }
    catch (SoftwareModuleException e)
    {
      throw new InstanceException(e);
    }
  }

  public void stop(List<Node> nodes, List<StopOptions> options, boolean force,
                   boolean asynchronous)
    throws AlreadyStoppedException, CompositeOperationException, SoftwareModuleException
  {
    stop(nodes, options, force);
  }

  public void stop(List<ServerPool> serverPools)
    throws InvalidArgsException, AlreadyStoppedException, CompositeOperationException,
           NotRunningException, NotSupportedException, DatabaseException
  {
    stop(serverPools, new StopOptions[0], false);
  }

  public void stopOnServerPools(List<ServerPool> serverPools, boolean asynchronous)
    throws InvalidArgsException, AlreadyStoppedException, CompositeOperationException,
           NotRunningException, NotSupportedException, DatabaseException
  {
    stop(serverPools, new StopOptions[0], asynchronous);
  }

  public void stop(List<ServerPool> serverPools, StopOptions[] options, boolean asynchronous)
    throws InvalidArgsException, AlreadyStoppedException, CompositeOperationException,
           NotRunningException, NotSupportedException, DatabaseException
  {
    stop(serverPools, options, 0, asynchronous);
  }

  /**
   * Stops the database on the servers of the pools, with the options as its stop mode.
   *
   * @param clearOption how long the options hold; they stay as the database's stop mode
   */
  public void stop(List<ServerPool> serverPools, StopOptions[] options, int clearOption,
                   boolean asynchronous)
    throws InvalidArgsException, AlreadyStoppedException, CompositeOperationException,
           NotRunningException, NotSupportedException, DatabaseException
  {
    // Same order as the pool start: the admin-managed check, then pool validation, then the mode
    // update, and only then the stop.
    if (isAdminManaged())
    {
      throw new NotSupportedException(PrCdMsgID.SP_OPERATION_NOT_SUPPORTED, getUserAssignedName());
    }
    List<Node> nodes = validateServerPools(serverPools);
    setStopMode(options);
    try
    {
      stop(nodes, false);
    }
    catch (SoftwareModuleException e)
    {
      throw new DatabaseException(e);
    }
  }

  public void stop(List<ServerPool> serverPools, DatabaseOptionalArgs optionalArgs)
    throws InvalidArgsException, AlreadyStoppedException, CompositeOperationException,
           NotRunningException, NotSupportedException, DatabaseException
  {
    stop(serverPools, optionalArgs.getStopOptions(), false);
  }

  public void stop(List<Node> nodes, boolean force, boolean asynchronous,
                   DatabaseOptionalArgs optionalArgs)
    throws AlreadyStoppedException, CompositeOperationException, SoftwareModuleException
  {
    setStopMode(optionalArgs.getStopOptions());
    stop(nodes, force);
  }

  public void stop(List<Node> nodes, DatabaseStopArgs stopArgs)
    throws InvalidArgsException, AlreadyStoppedException, CompositeOperationException,
           DatabaseException
  {
    // Needs at least one node and a non-null argument object; otherwise nothing is stopped and no
    // mode is written.
    if (nodes == null || nodes.isEmpty() || stopArgs == null)
    {
      throw new InvalidArgsException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
                                     "CardinalDatabaseImpl-stop01");
    }
    setStopMode(stopArgs.getStopOptions());
    try
    {
      stop(nodes, stopArgs.getForce());
    }
    catch (SoftwareModuleException e)
    {
      throw new DatabaseException(e);
    }
  }

  // ---- instances ----

  /**
   * Removes the database's instance on the node.
   *
   * @throws AlreadyRunningException if it runs there and force is not given
   */
  public void remove(Node node, boolean force) throws AlreadyRunningException, InstanceException
  {
    try
    {
      // A running instance blocks removal unless force is given, in which case it is first stopped
      // with force.
      if (isRunning(node))
      {
        if (!force)
        {
          throw new AlreadyRunningException(PrCrMsgID.RES_STILL_RUNNING, m_name);
        }
        stop(node, true);
      }
      String instAttr = instAttr(node.getName());
      // HOSTING_MEMBERS is a space-separated node list; it is split into a list that can be
      // changed.
      List<String> members = new ArrayList<String>(Arrays.asList(
        attr(ResourceType.Database.HOSTING_MEMBERS.name()).split(" ")));
      // Removes the first entry equal to the node name; a name not in the list leaves the members
      // unchanged.
      members.remove(node.getName());
      StringBuilder sb = new StringBuilder();
      for (String m : members)
      {
        // Joins the rest back with single spaces, so "n1 n2 n3" without n2 becomes "n1 n3".
        sb.append(sb.length() == 0 ? "" : " ").append(m);
      }
      // The shorter member list and the cleared per-node instance attribute are written in one
      // update.
      m_crsResource.update(new ResourceAttribute(ResourceType.Database.HOSTING_MEMBERS.name(),
                                                 sb.toString()),
                           new ResourceAttribute(instAttr, ""));
    }
    catch (AlreadyStoppedException e)
    {
      // stopped meanwhile
    }
    catch (SoftwareModuleException | CRSException | oracle.ops.mgmt.nodeapps.NodeException e)
    {
      throw new InstanceException(PrCrMsgID.RES_REMOVE_FAILED, e, m_name);
    }
  }

  /**
   * @return the instances the stack made for a policy-managed database (all of them)
   */
  public List<DatabaseInstance> getGeneratedInstances() throws DatabaseException
  {
    return instances();
  }

  public void updateStartMode(List<ServerPool> serverPools, StartOptions[] startOptions)
    throws InvalidArgsException, IncompatibleOptionException, AlreadyInOptionException,
           NotRunningException, NotSupportedException, DatabaseException
  {
    new DatabaseAction(this).startAction(serverPools, startOptions);
  }

  /**
   * @return the nodes of the pools' servers
   * @throws InvalidArgsException if a pool is not one the database runs in
   */
  List<Node> validateServerPools(List<ServerPool> serverPools)
    throws InvalidArgsException, DatabaseException
  {
    // SERVER_POOLS is a space-separated list of the pools this database runs in.
    List<String> mine = Arrays.asList(attr(ResourceType.Database.SERVER_POOLS.name()).split(" "));
    List<Node> nodes = new ArrayList<Node>();
    try
    {
      for (ServerPool pool : serverPools)
      {
        // A pool counts as the database's own if either its user-assigned name or its full name
        // appears in the list; the first pool that matches neither ends the call.
        if (!mine.contains(pool.getUserAssignedName()) && !mine.contains(pool.getName()))
        {
          throw new InvalidArgsException(PrCdMsgID.SP_OPERATION_NOT_SUPPORTED,
                                         pool.getUserAssignedName());
        }
        for (Server server : pool.candidateServers())
        {
          // Nodes are collected without duplicates, in the order first seen, so a server in two
          // pools adds its node once; an empty pool list gives no nodes.
          if (!nodes.contains(server.node()))
          {
            nodes.add(server.node());
          }
        }
      }
    }
    catch (ServerException e)
    {
      throw new DatabaseException(e);
    }
    return nodes;
  }

  // ---- cardinality ----

  public int getCardinality() throws CardinalityException
  {
    return cluster().getCardinality();
  }

  public int getMaxCardinality() throws CardinalityException
  {
    return cluster().getMaxCardinality();
  }

  public void setMaxCardinality(int maxCard) throws CardinalityException
  {
    try
    {
      // The maximum cardinality is stored as the decimal text of the number in the CARDINALITY
      // attribute.
      m_crsResource.update(new ResourceAttribute(ResourceType.Database.CARDINALITY.name(),
                                                 String.valueOf(maxCard)));
    }
    catch (CRSException e)
    {
      throw new CardinalityException(PrCrMsgID.RES_SET_CARD_FAILED, e, m_name, maxCard);
    }
  }

  public void start(int count) throws CompositeOperationException, CardinalityException
  {
    try
    {
      cluster().start(count);
    }
    catch (AlreadyRunningException e)
    {
      // Starting by count when enough instances already run is reported as a cardinality failure.
      throw new CardinalityException(e);
    }
  }

  public void stop(int count, boolean force)
    throws CompositeOperationException, CardinalityException
  {
    try
    {
      cluster().stop(count, force);
    }
    catch (AlreadyStoppedException e)
    {
      throw new CardinalityException(e);
    }
  }

  public void remove(int count, boolean force)
    throws AlreadyRunningException, CompositeOperationException, CardinalityException
  {
    cluster().remove(count, force);
  }

  private ClusterResourceImpl cluster()
  {
    // A new wrapper on each call, sharing this object's resource and name attribute, so it keeps
    // no state between calls.
    return new ClusterResourceImpl(m_crsResource, m_nameAttr);
  }

  private List<Service> servicesOf(ServerPool pool) throws DatabaseException
  {
    List<Service> services = new ArrayList<Service>();
    for (Service svc : services())
    {
      try
      {
        List<String> pools = ((ServiceImpl) svc).getArgs().getServerPools();
        // Same matching as the pool check: a service belongs to the pool if its pools include the
        // pool's user-assigned or full name.
        if (pools.contains(pool.getUserAssignedName()) || pools.contains(pool.getName()))
        {
          services.add(svc);
        }
      }
      catch (DatabaseException e)
      {
        throw e;
      }
    }
    return services;
  }

  private void setStopMode(StopOptions[] options) throws DatabaseException
  {
    // Null or empty options leave the stored stop mode as it is.
    if (options != null && options.length > 0)
    {
      StringBuilder mode = new StringBuilder();
      for (StopOptions opt : options)
      {
        // Options are joined by single spaces in the given order, so two options A and B are
        // stored as "A B".
        mode.append(mode.length() == 0 ? "" : " ").append(opt);
      }
      update(ResourceType.Database.USR_ORA_STOP_MODE.name(), mode.toString());
    }
  }

  private void update(String name, String value) throws DatabaseException
  {
    try
    {
      // A failed write turns into a modify failure that names this database.
      m_crsResource.update(new ResourceAttribute(name, value));
    }
    catch (CRSException e)
    {
      throw new DatabaseException(PrCrMsgID.RES_MODIFY_FAILED, e, m_name);
    }
  }
}
