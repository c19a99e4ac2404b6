/*
 * Wraps a database's cluster resource and reads and writes its attributes. The constructor takes
 * the full resource name and derives the display name from it. attr() returns trimmed attribute
 * values, and the type and management queries build on it. instances() parses the per-node
 * instance-name attributes, while services() searches for service resources whose DATABASE
 * attribute equals this resource name. Adding and removing an instance changes HOSTING_MEMBERS and
 * the node's instance-name attribute in a single update call. The stop and patching methods set
 * attributes and then hand off to the inherited start and stop.
 */
package oracle.cluster.impl.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.database.Database;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.DatabaseFactory;
import oracle.cluster.database.DatabaseInstance;
import oracle.cluster.database.InstanceException;
import oracle.cluster.database.Service;
import oracle.cluster.database.StopOptions;
import oracle.cluster.impl.common.SoftwareModuleImpl;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.Filter;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.server.NodeImpl;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.nodeapps.NodeException;

/**
 * A database, run by its resource (ora.orcl.db). The resource keeps the database's unique name
 * and name, its Oracle home, its kind, where its instances go (named nodes, HOSTING_MEMBERS,
 * or server pools, SERVER_POOLS) and each node's instance name
 * (USR_ORA_INST_NAME@SERVERNAME(node)).
 */
public class DatabaseImpl extends SoftwareModuleImpl implements Database
{
  /**
   * Prefix of the per-node attributes, which instAttr() and instances() both build as
   * INST_NAME@SERVERNAME(node).
   */
  protected static final String INST_NAME = ResourceType.Database.USR_ORA_INST_NAME.name();
  protected final ResourceAttribute m_nameAttr;

  /**
   * m_name keeps the full resource name, such as ora.orcl.db, and every attribute read, update and
   * error message uses it; m_displayName keeps only orcl.
   */
  DatabaseImpl(ResourceAttribute nameAttr)
  {
    m_nameAttr = nameAttr;
    m_name = nameAttr.getValue();
    m_displayName = getUserAssignedName(m_name);
    m_crsResource = new CRSResourceImpl(nameAttr);
  }

  /**
   * @return the database's resource, ora.uniquename.db
   */
  public static String getResourceName(String dbUniqueName)
  {
    return DatabaseFactory.getDatabaseResourceName(dbUniqueName);
  }

  /**
   * @return the name between ora. and .db
   */
  public static String getUserAssignedName(String resName)
  {
    // With the class comment's form, "ora.orcl.db" drops "ora." (4 chars) to give "orcl.db", then
    // drops the suffix to give "orcl". A name with only one of the parts loses just that part, and
    // "orcl" comes back unchanged; both checks are case-sensitive.
    String suffix = "." + ResourceLiterals.DB;
    String name = resName.startsWith("ora.") ? resName.substring(4) : resName;
    return name.endsWith(suffix) ? name.substring(0, name.length() - suffix.length()) : name;
  }

  public CRSResource crsResource() throws NotExistsException, DatabaseException
  {
    try
    {
      // Rewraps the inherited SoftwareModuleException as a DatabaseException, so callers deal only
      // with database errors; NotExistsException passes through unchanged.
      return super.crsResource();
    }
    catch (SoftwareModuleException e)
    {
      throw new DatabaseException(e);
    }
  }

  public DatabaseType databaseType() throws DatabaseException
  {
    // Upper-casing lets a lower-case stored value match the enum constant; an empty or unknown
    // value makes valueOf throw IllegalArgumentException.
    return DatabaseType.valueOf(attr(ResourceType.Database.DATABASE_TYPE.name()).toUpperCase());
  }

  /**
   * The instances of an administrator-managed database go on named nodes; a policy-managed
   * one's on the servers of its server pools.
   */
  public boolean isAdminManaged() throws DatabaseException
  {
    // attr() trims the value, so a value of only spaces also counts as admin-managed.
    return attr(ResourceType.Database.SERVER_POOLS.name()).length() == 0;
  }

  /**
   * A database-centric database is one whose administrator names its nodes.
   */
  public boolean isDBCentric() throws DatabaseException
  {
    return isAdminManaged();
  }

  public boolean isCardinal() throws DatabaseException
  {
    // Any type but SINGLE counts as cardinal; DatabaseFactoryImpl.getDatabase uses this to return
    // a CardinalDatabaseImpl.
    return databaseType() != DatabaseType.SINGLE;
  }

  public String getOracleHome() throws DatabaseException
  {
    return attr(ResourceType.Database.ORACLE_HOME.name());
  }

  /**
   * @return an instance for each node the database's resource has an instance name for
   */
  public List<DatabaseInstance> instances() throws DatabaseException
  {
    List<DatabaseInstance> instances = new ArrayList<DatabaseInstance>();
    String prefix = INST_NAME + "@SERVERNAME(";
    try
    {
      // The scan covers every attribute of the resource, so the list comes out in whatever order
      // getAttributes gives.
      for (ResourceAttribute attr : m_crsResource.getAttributes())
      {
        // Example: "USR_ORA_INST_NAME@SERVERNAME(node1)" with value "orcl1" yields instance orcl1
        // on node1. An empty value is skipped, and removeInstance writes an empty value, so a
        // removed instance does not show up here.
        if (attr.getName().startsWith(prefix) && attr.getName().endsWith(")")
            && attr.getValue().trim().length() > 0)
        {
          String node = attr.getName().substring(prefix.length(), attr.getName().length() - 1);
          instances.add(new DatabaseInstanceImpl(this, attr.getValue(), new NodeImpl(node, false)));
        }
      }
    }
    catch (CRSException e)
    {
      throw new DatabaseException(PrCrMsgID.RES_LOOKUP_FAILED, e, m_name, getUserAssignedName());
    }
    catch (NodeException e)
    {
      throw new DatabaseException(e);
    }
    return instances;
  }

  /**
   * @return the services of the database: the service resources that name it
   */
  public List<Service> services() throws DatabaseException
  {
    List<Service> services = new ArrayList<Service>();
    try
    {
      CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
      // Matches resources whose TYPE is the service type and whose DATABASE attribute equals the
      // full resource name m_name, not the display name.
      Filter filter = crs.getFilter(Filter.Operator.AND,
        crs.getFilter(Filter.Comparator.EQ, ResourceLiterals.TYPE.name(),
                      ResourceType.Service.NAME.toString()),
        crs.getFilter(Filter.Comparator.EQ, ResourceType.Service.DATABASE.name(), m_name));
      // The result is keyed by service resource name, and each value holds the SERVICE_NAME
      // attribute that was asked for.
      Map<String, Map<String, String>> found =
        crs.searchEntities(CRSEntity.Type.Resource, false, filter,
                           ResourceType.Service.SERVICE_NAME.name());
      for (Map.Entry<String, Map<String, String>> svc : found.entrySet())
      {
        services.add(ServiceImpl.getInstance(
          new ResourceAttribute(ResourceType.Service.NAME.name(), svc.getKey()),
          svc.getValue().get(ResourceType.Service.SERVICE_NAME.name())));
      }
    }
    catch (CRSException e)
    {
      throw new DatabaseException(PrCrMsgID.RES_LOOKUP_FAILED, e, m_name, getUserAssignedName());
    }
    return services;
  }

  public void addInstance(DatabaseInstance instance)
    throws AlreadyExistsException, InstanceException
  {
    addInstance(instance, false);
  }

  /**
   * Places an instance of the name on its node: the node joins HOSTING_MEMBERS and gets the
   * instance name.
   */
  public void addInstance(DatabaseInstance instance, boolean addWithFailover)
    throws AlreadyExistsException, InstanceException
  {
    try
    {
      // A clash is found by comparing node names case-insensitively; the message then reads like
      // "USR_ORA_INST_NAME@SERVERNAME(node1)=orcl1". AlreadyExistsException is not in the catch
      // below, so it reaches the caller unwrapped.
      String node = instance.node().getName();
      for (DatabaseInstance inst : instances())
      {
        if (inst.node().getName().equalsIgnoreCase(node))
        {
          throw new AlreadyExistsException(PrCrMsgID.RES_ALREADY_EXISTS,
                                           instAttr(node) + "=" + inst.getUserAssignedName());
        }
      }
      // Appends to the space-separated list: "" becomes "node2" and "node1" becomes "node1 node2".
      // Both attributes go in one update, so the node and its instance name are written together.
      String members = attr(ResourceType.Database.HOSTING_MEMBERS.name());
      m_crsResource.update(
        new ResourceAttribute(ResourceType.Database.HOSTING_MEMBERS.name(),
                              (members.length() == 0) ? node : members + " " + node),
        new ResourceAttribute(instAttr(node), instance.getUserAssignedName()));
    }
    catch (DatabaseException | CRSException | NodeException e)
    {
      // Failures from attr(), instances(), the update or the node lookup all surface as an
      // InstanceException.
      throw new InstanceException(PrCrMsgID.RES_MODIFY_FAILED, e, m_name);
    }
  }

  /**
   * The instance's node leaves HOSTING_MEMBERS and loses its instance name.
   */
  public void removeInstance(DatabaseInstance instance) throws InstanceException
  {
    try
    {
      String node = instance.node().getName();
      StringBuilder members = new StringBuilder();
      // Rebuilds the list without the node, ignoring case and the empty tokens that repeated
      // spaces leave. Example: removing NODE2 from "node1  node2 node3" gives "node1 node3".
      for (String m : attr(ResourceType.Database.HOSTING_MEMBERS.name()).split(" "))
      {
        if (m.length() > 0 && !m.equalsIgnoreCase(node))
        {
          members.append(members.length() == 0 ? "" : " ").append(m);
        }
      }
      // The empty instance name is what makes instances() drop this node.
      m_crsResource.update(
        new ResourceAttribute(ResourceType.Database.HOSTING_MEMBERS.name(), members.toString()),
        new ResourceAttribute(instAttr(node), ""));
    }
    catch (DatabaseException | CRSException | NodeException e)
    {
      throw new InstanceException(PrCrMsgID.RES_MODIFY_FAILED, e, m_name);
    }
  }

  public void modifyInstance(DatabaseInstance instance) throws InstanceException
  {
    try
    {
      // Only the instance name stored for the node changes; HOSTING_MEMBERS stays as it is.
      m_crsResource.update(new ResourceAttribute(instAttr(instance.node().getName()),
                                                 instance.getUserAssignedName()));
    }
    catch (CRSException | NodeException e)
    {
      throw new InstanceException(PrCrMsgID.RES_MODIFY_FAILED, e, m_name);
    }
  }

  /**
   * @return the name of the attribute that holds the node's instance name
   */
  static String instAttr(String node)
  {
    return INST_NAME + "@SERVERNAME(" + node + ")";
  }

  /**
   * Makes the first option the database's open mode.
   */
  void setOpenMode(oracle.cluster.database.StartOptions[] options) throws DatabaseException
  {
    // A null or empty array leaves the open mode as it was; only options[0] is used.
    if (options != null && options.length > 0)
    {
      try
      {
        m_crsResource.update(new ResourceAttribute(ResourceType.Database.USR_ORA_OPEN_MODE.name(),
                                                   options[0].toString()));
      }
      catch (CRSException e)
      {
        throw new DatabaseException(PrCrMsgID.RES_MODIFY_FAILED, e, m_name);
      }
    }
  }

  public void stop(StopOptions[] options, boolean force)
    throws AlreadyStoppedException, SoftwareModuleException
  {
    try
    {
      // The options are joined with single spaces into USR_ORA_STOP_MODE before stopping. If that
      // update fails, the stop is not tried and the failure is reported as RES_STOP_FAILED.
      if (options != null && options.length > 0)
      {
        StringBuilder mode = new StringBuilder();
        for (StopOptions opt : options)
        {
          mode.append(mode.length() == 0 ? "" : " ").append(opt);
        }
        m_crsResource.update(new ResourceAttribute(ResourceType.Database.USR_ORA_STOP_MODE.name(),
                                                   mode.toString()));
      }
    }
    catch (CRSException e)
    {
      throw new DatabaseException(PrCrMsgID.RES_STOP_FAILED, e, m_name);
    }
    // The inherited stop then runs with the stop mode already stored.
    stop(force);
  }

  /**
   * Stops the database's instances on the nodes before they are patched (stopping), and starts
   * them again after (not stopping); an instance already in that state is left as it is.
   */
  public void processDB4OJVMPatching(List<String> nodes, boolean stopping)
    throws DatabaseException
  {
    // Nodes are handled in list order. An instance that is already stopped or already running is
    // skipped, and the loop goes on. Any other failure ends the loop, so later nodes are left
    // untouched.
    for (String nodeName : nodes)
    {
      try
      {
        Node node = new NodeImpl(nodeName, false);
        if (stopping)
        {
          // true is passed as the force flag of the per-node stop.
          stop(node, true);
        }
        else
        {
          start(node);
        }
      }
      catch (AlreadyStoppedException e)
      {
        // not running there
      }
      catch (AlreadyRunningException e)
      {
        // running there already
      }
      catch (NodeException e)
      {
        throw new DatabaseException(e);
      }
      catch (SoftwareModuleException e)
      {
        throw new DatabaseException(e);
      }
    }
  }

  /**
   * @return the attribute's value, trimmed
   */
  protected String attr(String name) throws DatabaseException
  {
    try
    {
      // A null value becomes "", so callers such as isAdminManaged can test length() without
      // checking for null.
      String value = m_crsResource.getAttribute(name).getValue();
      return (value == null) ? "" : value.trim();
    }
    catch (CRSException e)
    {
      throw new DatabaseException(PrCrMsgID.RES_LOOKUP_FAILED, e, m_name, getUserAssignedName());
    }
  }
}
