package oracle.cluster.impl.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.database.Database;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.Service;
import oracle.cluster.database.ServiceArgs;
import oracle.cluster.database.ServiceCardinality;
import oracle.cluster.database.ServiceException;
import oracle.cluster.database.ServiceTAF;
import oracle.cluster.database.StartOptions;
import oracle.cluster.database.StopOptions;
import oracle.cluster.impl.common.SoftwareModuleImpl;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceDependency;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.resources.PrCdMsgID;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;

/**
 * A database service, run by its resource (ora.orcl.sales.svc) beside the instances of its
 * database. The resource keeps the service's name, its database's resource, its cardinality and
 * failover policy, and where it runs (server pools, or preferred nodes in HOSTING_MEMBERS).
 */
public class ServiceImpl extends SoftwareModuleImpl implements Service
{
  /**
   * The attribute name is taken from the database type but written to the service's own resource
   * in stopHelper().
   */
  private static final String STOP_MODE = ResourceType.Database.USR_ORA_STOP_MODE.name();

  protected final ResourceAttribute m_nameAttr;

  ServiceImpl(CRSResourceImpl resource, ResourceAttribute nameAttr, String serviceName)
  {
    m_nameAttr = nameAttr;
    m_name = nameAttr.getValue();
    // Without an explicit service name, the display name is derived from the resource name.
    m_displayName = (serviceName != null) ? serviceName : getServiceName(m_name);
    // Without a fetched resource, a handle is built from the name attribute alone.
    m_crsResource = (resource != null) ? resource : new CRSResourceImpl(nameAttr);
  }

  ServiceImpl(ResourceAttribute nameAttr, String serviceName)
  {
    this(null, nameAttr, serviceName);
  }

  /**
   * @return the service: a cardinal one for a service of a cardinal database
   */
  static Service getInstance(ResourceAttribute nameAttr, String serviceName)
    throws DatabaseException
  {
    // The plain object exists only to ask the database whether it is cardinal. That costs a lookup
    // of the DATABASE attribute, and the object is discarded for cardinal services.
    ServiceImpl svc = new ServiceImpl(nameAttr, serviceName);
    return svc.isCardinal() ? new CardinalServiceImpl(nameAttr, serviceName) : svc;
  }

  /**
   * @param dbIsResName whether dbName is the database's resource name, not its unique name
   * @return the service's resource, ora.db.service.svc (in lower case)
   */
  public static String getResourceName(String dbName, String svcName, boolean dbIsResName)
  {
    String db = dbIsResName ? DatabaseImpl.getUserAssignedName(dbName) : dbName;
    // Everything is lower-cased. Database "orcl" and service "Sales" give ora.orcl.sales.svc, so
    // differing case in names cannot tell two services apart.
    return ("ora." + db + '.' + svcName + '.' + ResourceLiterals.SVC).toLowerCase();
  }

  private static String getServiceName(String resName)
  {
    String[] parts = resName.split("\\.");
    // From ora.orcl.sales.svc this takes "sales". A service name with a dot, as in
    // ora.orcl.a.b.svc, yields only "b". Fewer than four parts return the whole name.
    return (parts.length >= 4) ? parts[parts.length - 2] : resName;
  }

  /**
   * Registers the service for the database: on its server pools (policy-managed) or its
   * preferred instances' nodes (administrator-managed), depending on the database.
   *
   * @param checkListener whether the database's default listener must be registered
   * @throws AlreadyExistsException if the service is registered already
   */
  void create(Database db, ServiceTAF taf, ServiceArgs args, Version version,
              boolean checkListener)
    throws AlreadyExistsException, ServiceException
  {
    try
    {
      CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
      // The listener is checked before anything is registered, so a missing listener leaves no
      // partial resource behind.
      if (checkListener && !crs.isRegistered(
            oracle.cluster.impl.nodeapps.ListenerImpl.getResourceName(
              ResourceLiterals.LISTENER.toString().toUpperCase()), CRSEntity.Type.Resource))
      {
        throw new ServiceException(PrCrMsgID.DEPENDENCY_RES_NOT_EXISTS,
                                   ResourceLiterals.LISTENER.toString().toUpperCase(), m_name);
      }
      List<ResourceAttribute> attrs = new ArrayList<ResourceAttribute>();
      attrs.add(m_nameAttr);
      attrs.add(crs.create(ResourceLiterals.TYPE.name(), ResourceType.Service.NAME.toString()));
      attrs.add(crs.create(ResourceType.Service.SERVICE_NAME.name(), getUserAssignedName()));
      attrs.add(crs.create(ResourceType.Service.DATABASE.name(), db.getName()));
      // The cardinality in args must not be null.
      attrs.add(crs.create(ResourceType.Service.SERVICE_CARDINALITY.name(),
                           args.getServiceCardinality().name()));
      // A null TAF policy is stored as NONE.
      attrs.add(crs.create(ResourceType.Service.TAF_POLICY.name(),
                           (taf == null) ? ServiceTAF.NONE.name() : taf.name()));
      // Policy-managed services and non-uniform services always get cardinality 1.
      int cardinality = 1;
      if (!db.isAdminManaged())
      {
        attrs.add(crs.create(ResourceType.Service.SERVER_POOLS.name(),
                             join(args.getServerPools(), " ")));
      }
      else
      {
        List<String> nodes = new ArrayList<String>();
        for (oracle.cluster.database.DatabaseInstance inst : db.instances())
        {
          // An empty preferred list selects every instance of the database.
          if (args.getPreferredInstances().isEmpty()
              || args.getPreferredInstances().contains(inst.getUserAssignedName()))
          {
            // Two chosen instances on one node put that node in HOSTING_MEMBERS twice.
            nodes.add(inst.node().getName());
          }
        }
        attrs.add(crs.create(ResourceType.Service.HOSTING_MEMBERS.name(), join(nodes, " ")));
        if (args.getServiceCardinality() == ServiceCardinality.UNIFORM)
        {
          // Uniform services run once per chosen node: three chosen instances give cardinality 3.
          // No chosen instances still gives 1, with empty HOSTING_MEMBERS.
          cardinality = Math.max(1, nodes.size());
        }
      }
      attrs.add(crs.create(ResourceType.Service.CARDINALITY.name(), String.valueOf(cardinality)));
      // Both dependencies name the same database resource that is stored in DATABASE.
      ResourceAttribute dbAttr = crs.create(ResourceType.Database.NAME.name(), db.getName());
      attrs.add(crs.create(ResourceType.LocalResource.START_DEPENDENCIES.name(),
                           crs.createResourceDependency(dbAttr, ResourceDependency.DepType.HARD_DEP).toString()));
      attrs.add(crs.create(ResourceType.LocalResource.STOP_DEPENDENCIES.name(),
                           crs.createResourceDependency(dbAttr, ResourceDependency.DepType.HARD_DEP,
                             ResourceDependency.DepModifier.INTERMEDIATE_MODIFIER_DEP).toString()));
      attrs.add(crs.create(ResourceType.ClusterResource.VERSION.name(), version.toString()));
      // The handle is replaced only if registration succeeds.
      m_crsResource = (CRSResourceImpl) crs.create(CRSEntity.Type.Resource, attrs);
    }
    catch (CRSException e)
    {
      throw new ServiceException(PrCrMsgID.RES_ADD_FAILED, e, m_name, getUserAssignedName());
    }
    catch (DatabaseException e)
    {
      throw new ServiceException(PrCrMsgID.RES_ADD_FAILED, e, m_name, getUserAssignedName());
    }
    catch (oracle.ops.mgmt.nodeapps.NodeException e)
    {
      throw new ServiceException(PrCrMsgID.RES_ADD_FAILED, e, m_name, getUserAssignedName());
    }
  }

  public CRSResource crsResource() throws NotExistsException, ServiceException
  {
    try
    {
      return super.crsResource();
    }
    catch (SoftwareModuleException e)
    {
      throw new ServiceException(e);
    }
  }

  public Database database() throws ServiceException
  {
    // A new DatabaseImpl is built from the DATABASE attribute on every call, so it follows changes
    // to that attribute.
    return new DatabaseImpl(new ResourceAttribute(ResourceType.Database.NAME.name(),
                                                  attr(ResourceType.Service.DATABASE.name())));
  }

  /**
   * A service of a cardinal database is cardinal.
   */
  public boolean isCardinal() throws ServiceException
  {
    try
    {
      return database().isCardinal();
    }
    catch (DatabaseException e)
    {
      throw new ServiceException(e);
    }
  }

  /**
   * @return whether the service is a global one (of several databases)
   */
  public boolean isGlobal() throws ServiceException
  {
    // An empty or missing value, or anything but "true" in any case, reads as false.
    return Boolean.parseBoolean(attr(ResourceType.Service.GLOBAL.name()));
  }

  /**
   * @return the service's settings as its resource keeps them
   */
  public ServiceArgs getArgs() throws ServiceException
  {
    ServiceArgs args = new ServiceArgs();
    // An empty or unknown stored value makes valueOf throw an unchecked IllegalArgumentException.
    args.setServiceCardinality(ServiceCardinality.valueOf(
      attr(ResourceType.Service.SERVICE_CARDINALITY.name())));
    args.setTAFPolicy(ServiceTAF.valueOf(attr(ResourceType.Service.TAF_POLICY.name())));
    // An empty SERVER_POOLS value gives an empty list.
    args.setServerPools(split(attr(ResourceType.Service.SERVER_POOLS.name())));
    return args;
  }

  /**
   * Whether the service starts with its database again after a restart: always, or as it was.
   */
  public void setAutoStart(boolean automaticStart) throws ServiceException
  {
    // "restore" brings the service back only if it was running before.
    update(ResourceType.Service.AUTO_START.name(), automaticStart ? "always" : "restore");
  }

  public void start(StartOptions[] options)
    throws AlreadyRunningException, CompositeOperationException, ServiceException
  {
    ServiceArgs args = new ServiceArgs();
    args.setStartOptions(options);
    // Null nodes mean it starts everywhere it may run.
    startHelper(null, args);
  }

  /**
   * Starts the database (with the start options, when it does not run), then the service: on
   * each node given, or everywhere it may run.
   *
   * @throws AlreadyRunningException if the service runs on all of them already
   */
  protected void startHelper(List<Node> nodes, ServiceArgs args)
    throws AlreadyRunningException, CompositeOperationException, ServiceException
  {
    try
    {
      DatabaseImpl db = (DatabaseImpl) database();
      // Start options take effect only when the database is down. If it already runs, they are
      // ignored.
      if (!db.isRunning())
      {
        db.setOpenMode(args.getStartOptions());
        db.start();
      }
      if (nodes == null)
      {
        start();
      }
      else
      {
        start(nodes);
      }
    }
    catch (AlreadyRunningException e)
    {
      throw e;
    }
    catch (SoftwareModuleException e)
    {
      throw new ServiceException(PrCrMsgID.RES_START_FAILED, e, m_name);
    }
  }

  /**
   * Stops the service on each node given (everywhere without nodes), with the stop options as
   * its stop mode.
   *
   * @param disconnect whether to disconnect its sessions
   * @param global whether the operation is meant for a global service
   * @param noreplay whether to stop without replaying its sessions' work elsewhere
   * @throws AlreadyStoppedException if it runs on none of them
   */
  protected void stopHelper(List<Node> nodes, StopOptions[] options, boolean disconnect,
                            boolean global, boolean noreplay)
    throws AlreadyStoppedException, CompositeOperationException, ServiceException
  {
    // Checked before the stop mode is touched, so a refused call changes nothing.
    if (isGlobal() && !global)
    {
      throw new ServiceException(PrCdMsgID.GLOBAL_OPERATION_NOT_ALLOWED, getUserAssignedName());
    }
    // The mode is written before stopping and stays on the resource afterwards. If the write
    // fails, the service is not stopped.
    if (options != null && options.length > 0)
    {
      StringBuilder mode = new StringBuilder();
      for (StopOptions opt : options)
      {
        mode.append(mode.length() == 0 ? "" : " ").append(opt);
      }
      update(STOP_MODE, mode.toString());
    }
    try
    {
      if (nodes == null)
      {
        stop(disconnect);
      }
      else
      {
        stop(nodes, disconnect);
      }
    }
    catch (AlreadyStoppedException e)
    {
      throw e;
    }
    catch (CompositeOperationException e)
    {
      throw e;
    }
    catch (SoftwareModuleException e)
    {
      throw new ServiceException(PrCrMsgID.RES_STOP_FAILED, e, m_name);
    }
  }

  private void update(String name, String value) throws ServiceException
  {
    try
    {
      m_crsResource.update(new ResourceAttribute(name, value));
    }
    catch (CRSException e)
    {
      throw new ServiceException(PrCrMsgID.RES_MODIFY_FAILED, e, m_name);
    }
  }

  protected String attr(String name) throws ServiceException
  {
    try
    {
      String value = m_crsResource.getAttribute(name).getValue();
      // Null reads as "" and values are trimmed, so callers never see null or padding.
      return (value == null) ? "" : value.trim();
    }
    catch (CRSException e)
    {
      throw new ServiceException(PrCrMsgID.RES_LOOKUP_FAILED, e, m_name, getUserAssignedName());
    }
  }

  private static List<String> split(String value)
  {
    List<String> list = new ArrayList<String>();
    // Runs of spaces yield empty pieces that are dropped: "sp1  sp2 " gives [sp1, sp2], and ""
    // gives an empty list.
    for (String s : value.split(" "))
    {
      if (s.trim().length() > 0)
      {
        list.add(s.trim());
      }
    }
    return list;
  }

  private static String join(List<String> items, String sep)
  {
    StringBuilder sb = new StringBuilder();
    for (String item : items)
    {
      // ["a", "b"] gives "a b". An empty first item suppresses the next separator, so ["", "b"]
      // gives "b".
      sb.append(sb.length() == 0 ? "" : sep).append(item);
    }
    return sb.toString();
  }
}
