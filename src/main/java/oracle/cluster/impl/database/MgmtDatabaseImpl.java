/*
 * Manages the management database's cluster resource. create builds the attribute list from the
 * resource type's profile, fills in this database's values and registers it, replacing
 * m_crsResource. The other methods read or update attributes on that resource, look up where it
 * runs, or pass relocation to a Relocatable found by the name attribute. Cluster-layer failures
 * come back as DatabaseException, InstanceException or RelocateException.
 */
package oracle.cluster.impl.database;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.asm.DiskGroup;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.RelocateException;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.DatabaseOptionalArgs;
import oracle.cluster.database.InstanceException;
import oracle.cluster.database.MgmtDBInstance;
import oracle.cluster.database.MgmtDatabase;
import oracle.cluster.database.StartOptions;
import oracle.cluster.database.StopOptions;
import oracle.cluster.impl.asm.ASMFactoryImpl;
import oracle.cluster.impl.asm.DiskGroupImpl;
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
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotExistsException;
import oracle.cluster.util.NotRunningException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.trace.Trace;

/**
 * The management database, resource ora.mgmtdb of type ora.mgmtdb.type: a single instance
 * (-MGMTDB) that the stack moves between nodes, started after its own listener (ora.MGMTLSNR),
 * holding the pluggable database that the GIMR components use.
 */
public class MgmtDatabaseImpl extends DatabaseImpl implements MgmtDatabase
{
  MgmtDatabaseImpl()
  {
    // The resource name is fixed, so the name attribute comes from getResourceName rather than
    // from a caller. The display name is then set to the unique name, not the resource name.
    super(new ResourceAttribute(ResourceType.MgmtDatabase.NAME.name(), getResourceName()));
    m_displayName = ResourceLiterals.MGMTDB_UNIQUE_NAME.toString();
  }

  /**
   * @return ora.mgmtdb
   */
  public static String getResourceName()
  {
    // Drops the first character of the unique name and prefixes "ora." to the rest.
    return "ora." + ResourceLiterals.MGMTDB_UNIQUE_NAME.toString().substring(1);
  }

  /**
   * Registers the database with its type's profile, the Oracle home, the component it serves
   * and the version, started after its listener and stopped before it.
   *
   * @param optionalArgs its stop options, or null for the type's (immediate)
   * @throws AlreadyExistsException if it is registered
   */
  public void create(String oracleHome, String gimrComponent, DatabaseOptionalArgs optionalArgs,
                     Version gridHomeVer)
    throws AlreadyExistsException, DatabaseException
  {
    try
    {
      CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
      // Gets the type entity through the type's name attribute and turns its attributes into a
      // profile list. The loop below overwrites only the values this database needs; every other
      // attribute keeps the type's default.
      List<ResourceAttribute> attrs = ResourceType.getProfile(crs.getResourceTypeEntity(
        crs.create(ResourceType.MgmtDatabase.NAME.name(), ResourceType.MgmtDatabase.NAME.toString()))
        .getAttributes());
      for (ResourceAttribute attr : attrs)
      {
        String name = attr.getName();
        if (name.equals(ResourceType.MgmtDatabase.NAME.name()))
        {
          attr.setValue(m_name);
        }
        else if (name.equals(ResourceType.MgmtDatabase.ORACLE_HOME.name()))
        {
          attr.setValue(oracleHome);
        }
        else if (name.equals(ResourceType.MgmtDatabase.GIMR_COMPONENT.name()) && gimrComponent != null)
        {
          attr.setValue(gimrComponent);
        }
        else if (name.equals(ResourceType.MgmtDatabase.USR_ORA_STOP_MODE.name())
                 && optionalArgs != null && optionalArgs.getStopOptions() != null)
        {
          StringBuilder mode = new StringBuilder();
          for (StopOptions opt : optionalArgs.getStopOptions())
          {
            // Joins the options with single spaces, skipping the separator while the builder is
            // empty. For example, options A and B give "A B", with no leading space.
            mode.append(mode.length() == 0 ? "" : " ").append(opt);
          }
          attr.setValue(mode.toString());
        }
      }
      // Added after the loop because VERSION is a cluster-resource attribute, not one matched in
      // the type's profile.
      attrs.add(crs.create(ResourceType.ClusterResource.VERSION.name(), gridHomeVer.toString()));
      // Lets the database factory adjust the dependency attributes in attrs, keyed by the name
      // attribute. It has to run before the create call below, which consumes the list.
      DatabaseFactoryImpl.getInstance().upgradeMgmtDBDepAttrs(m_nameAttr, attrs, true, true);
      // Later attribute reads, updates and getDBInstance go through this newly registered
      // resource.
      m_crsResource = (CRSResourceImpl) crs.create(CRSEntity.Type.Resource, attrs);
      Trace.out("created " + m_name);
    }
    catch (CRSException e)
    {
      // The Oracle home is passed as the message argument.
      throw new DatabaseException(PrCdMsgID.CREATE_MGMTDB_FAILED, e, oracleHome);
    }
  }

  /**
   * Starts it on the first of the nodes that can run it, opened as the options say.
   */
  public void start(List<Node> nodes, StartOptions[] options)
    throws AlreadyRunningException, CompositeOperationException, InstanceException
  {
    try
    {
      // Null or empty options leave the current open mode unchanged.
      if (options != null && options.length > 0)
      {
        setOpenMode(options);
      }
      start(nodes);
    }
    catch (AlreadyRunningException | CompositeOperationException e)
    {
      // Rethrown unchanged so that callers get these declared exceptions rather than an
      // InstanceException.
      throw e;
    }
    catch (SoftwareModuleException e)
    {
      throw new InstanceException(e);
    }
  }

  /**
   * @return the disk groups it depends on (ora.NAME.dg in its start dependencies)
   */
  public List<DiskGroup> diskGroups() throws DatabaseException
  {
    List<DiskGroup> dgs = new ArrayList<DiskGroup>();
    // Wraps the current START_DEPENDENCIES value in an attribute so that ResourceDependency can
    // parse it.
    ResourceAttribute start = new ResourceAttribute(
      ResourceType.LocalResource.START_DEPENDENCIES.name(),
      attr(ResourceType.LocalResource.START_DEPENDENCIES.name()));
    try
    {
      // Hard dependencies are scanned before weak ones, so the returned list keeps that order.
      for (ResourceDependency.DepType kind : new ResourceDependency.DepType[] {
             ResourceDependency.DepType.HARD_DEP, ResourceDependency.DepType.WEAK_DEP })
      {
        for (String res : ResourceDependency.getResourceNames(start, kind))
        {
          // A dependency such as ora.DATA.dg passes this suffix test.
          // DiskGroupImpl.getUserAssignedName then turns it into the name given to getDiskGroup.
          if (res.endsWith("." + ResourceLiterals.DG))
          {
            dgs.add(ASMFactoryImpl.getInstance().getDiskGroup(
              DiskGroupImpl.getUserAssignedName(res)));
          }
        }
      }
    }
    catch (NotExistsException | oracle.cluster.asm.ASMException e)
    {
      // Any single lookup failure aborts the call, and the disk groups found so far are dropped.
      throw new DatabaseException(PrCrMsgID.RES_LOOKUP_FAILED, e, m_name, getUserAssignedName());
    }
    return dgs;
  }

  /**
   * @return its instance, on the node it runs on, or on no node when it does not run
   */
  public MgmtDBInstance getDBInstance() throws DatabaseException
  {
    Node node = null;
    try
    {
      List<Node> nodes = m_crsResource.fetchRunningNodes();
      // There is a single instance, so the first running node is taken. An empty list gives an
      // instance with a null node.
      node = nodes.isEmpty() ? null : nodes.get(0);
    }
    catch (CRSException e)
    {
      throw new DatabaseException(PrCrMsgID.RES_LOOKUP_FAILED, e, m_name, getUserAssignedName());
    }
    // A new object is built on each call, so it reflects where the database ran at the moment of
    // the call.
    return new MgmtDBInstanceImpl(this, attr(ResourceType.MgmtDatabase.USR_ORA_INST_NAME.name()),
                                  node);
  }

  /**
   * Passes null for the service name, so that attribute is not touched.
   */
  public void setPDBName(String pdbName) throws DatabaseException
  {
    setPDBNames(pdbName, null);
  }

  public String getPDBName() throws DatabaseException
  {
    return attr(ResourceType.MgmtDatabase.PDB_NAME.name());
  }

  public void setPDBServiceName(String pdbServiceName) throws DatabaseException
  {
    // Passes null for the PDB name, so that attribute is not touched.
    setPDBNames(null, pdbServiceName);
  }

  public String getPDBServiceName() throws DatabaseException
  {
    return attr(ResourceType.MgmtDatabase.PDB_SERVICE_NAME.name());
  }

  /**
   * Sets the pluggable database's name and its service's; a null one is left as it is.
   */
  public void setPDBNames(String pdbName, String pdbServiceName) throws DatabaseException
  {
    // Only non-null names go into the list; with both null, update receives an empty array.
    List<ResourceAttribute> attrs = new ArrayList<ResourceAttribute>();
    if (pdbName != null)
    {
      attrs.add(new ResourceAttribute(ResourceType.MgmtDatabase.PDB_NAME.name(), pdbName));
    }
    if (pdbServiceName != null)
    {
      attrs.add(new ResourceAttribute(ResourceType.MgmtDatabase.PDB_SERVICE_NAME.name(),
                                      pdbServiceName));
    }
    try
    {
      // Both attributes are sent in one update call.
      m_crsResource.update(attrs.toArray(new ResourceAttribute[attrs.size()]));
    }
    catch (CRSException e)
    {
      throw new DatabaseException(PrCrMsgID.RES_MODIFY_FAILED, e, m_name);
    }
  }

  public void relocate() throws NotRunningException, RelocateException
  {
    // Each relocate variant asks for a fresh Relocatable on every call. NotRunningException comes
    // from the Relocatable's own methods.
    relocatable().relocate();
  }

  public void relocate(Node srcNode) throws NotRunningException, RelocateException
  {
    relocatable().relocate(srcNode);
  }

  public void relocateTo(Node tgtNode) throws NotRunningException, RelocateException
  {
    relocatable().relocateTo(tgtNode);
  }

  public void relocate(Node srcNode, Node tgtNode) throws NotRunningException, RelocateException
  {
    relocatable().relocate(srcNode, tgtNode);
  }

  private oracle.cluster.crs.Relocatable relocatable() throws RelocateException
  {
    try
    {
      // Looked up by the name attribute, not by the resource object held in m_crsResource.
      return CRSFactoryImpl.getInstance().getRelocatable(m_nameAttr);
    }
    catch (NotExistsException | CRSException e)
    {
      // Both lookup failures are wrapped, so callers see only the declared RelocateException.
      throw new RelocateException(e);
    }
  }
}
