package oracle.cluster.impl.database;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.crs.CRSException;
import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.database.CardinalDatabase;
import oracle.cluster.database.CardinalService;
import oracle.cluster.database.Database;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.MgmtDatabase;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceDependency;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.nodeapps.ListenerImpl;
import oracle.cluster.resources.PrCdMsgID;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.util.NotExistsException;

/**
 * Hands out the databases of the cluster, their instances and services.
 */
public class DatabaseFactoryImpl
{
  private static DatabaseFactoryImpl s_instance;

  private DatabaseFactoryImpl()
  {
  }

  /**
   * Synchronized so that two first callers cannot each create an instance.
   */
  public static synchronized DatabaseFactoryImpl getInstance() throws DatabaseException
  {
    if (s_instance == null)
    {
      s_instance = new DatabaseFactoryImpl();
    }
    return s_instance;
  }

  /**
   * An instance of a database on a node, as a query of the stack finds it.
   */
  public static class DBInstanceDetails
  {
    private final String m_dbName;

    public DBInstanceDetails(String dbName)
    {
      m_dbName = dbName;
    }

    /**
     * @return the database's unique name
     */
    public String getDatabaseName()
    {
      return m_dbName;
    }
  }

  /**
   * @return the database with the unique name: a cardinal one unless it is a single instance
   * @throws NotExistsException if it is not registered
   */
  public Database getDatabase(String dbUniqueName) throws NotExistsException, DatabaseException
  {
    ResourceAttribute nameAttr = new ResourceAttribute(ResourceType.Database.NAME.name(),
                                                       DatabaseImpl.getResourceName(dbUniqueName));
    DatabaseImpl db = new DatabaseImpl(nameAttr);
    // The result is not used. The call is made so that a database that is not registered fails
    // here with NotExistsException, before isCardinal reads its type.
    db.crsResource();
    // A cardinal database gets a new CardinalDatabaseImpl on the same name attribute, and the
    // object looked up above is dropped.
    return db.isCardinal() ? new CardinalDatabaseImpl(nameAttr) : db;
  }

  /**
   * @return the management database (ora.mgmtdb)
   * @throws NotExistsException if it is not registered
   */
  public MgmtDatabase getMgmtDatabase() throws NotExistsException, DatabaseException
  {
    MgmtDatabaseImpl db = new MgmtDatabaseImpl();
    db.crsResource();
    return db;
  }

  /**
   * @return the databases of the Oracle home
   * @throws NotExistsException if it has none
   */
  public List<Database> getDatabases(String oracleHome) throws NotExistsException, DatabaseException
  {
    List<Database> dbs = new ArrayList<Database>();
    try
    {
      CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
      for (ResourceAttribute res : crs.searchResources(CRSEntity.Type.Resource,
                                                       DBFilterFactory.getFilter4DatabasesInHome(oracleHome)))
      {
        // The resource name goes back to the unique name because getDatabase builds the resource
        // name again, e.g. "ora.orcl.db" becomes "orcl".
        dbs.add(getDatabase(DatabaseImpl.getUserAssignedName(res.getValue())));
      }
    }
    catch (CRSException | InvalidArgsException e)
    {
      // Only search failures are mapped here. A NotExistsException from getDatabase passes through
      // unchanged.
      throw new DatabaseException(PrCrMsgID.RES_LOOKUP_FAILED_TYPE, e,
                                  ResourceType.Database.NAME.toString());
    }
    // An empty result is reported as an error, never as an empty list.
    if (dbs.isEmpty())
    {
      throw new NotExistsException(PrCdMsgID.NO_DBS_TO_MOVE, oracleHome);
    }
    return dbs;
  }

  /**
   * @throws DatabaseException if the database is a single instance
   */
  public CardinalDatabase getCardinalDatabase(String dbUniqueName)
    throws NotExistsException, DatabaseException
  {
    Database db = getDatabase(dbUniqueName);
    if (!(db instanceof CardinalDatabase))
    {
      throw new DatabaseException(PrCdMsgID.NOT_CLUSTER_DB, dbUniqueName);
    }
    return (CardinalDatabase) db;
  }

  /**
   * @throws NotExistsException if the database has no such service
   */
  public CardinalService getCardinalService(String dbUniqueName, String serviceName)
    throws NotExistsException, DatabaseException
  {
    // Called only for its checks: an unknown or single-instance database fails before any service
    // is looked up.
    getCardinalDatabase(dbUniqueName);
    ResourceAttribute nameAttr = new ResourceAttribute(ResourceType.Service.NAME.name(),
      ServiceImpl.getResourceName(dbUniqueName, serviceName, false));
    CardinalServiceImpl svc = new CardinalServiceImpl(nameAttr, serviceName);
    // As in getDatabase, this fails with NotExistsException when the service resource is not
    // registered.
    svc.crsResource();
    return svc;
  }

  /**
   * Adds the dependencies of the management database on its listener (ora.MGMTLSNR: started
   * first and pulled up; stopping it stops the database) to the attributes being set on the
   * database.
   */
  public void upgradeMgmtDBDepAttrs(ResourceAttribute resAttr, List<ResourceAttribute> attrList,
                                    boolean inclStartDep, boolean inclStopDep)
    throws DatabaseException
  {
    try
    {
      CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
      ResourceAttribute lsnrAttr = crs.create(ResourceType.MgmtListener.NAME.name(),
        ListenerImpl.getResourceName(ResourceLiterals.MGMTLSNR.toString()));
      // The two flags are independent. With both false, nothing is added. Entries are appended to
      // the caller's list, which is never cleared.
      if (inclStartDep)
      {
        attrList.add(crs.create(ResourceType.LocalResource.START_DEPENDENCIES.name(),
          ResourceDependency.toString(
            crs.createResourceDependency(lsnrAttr, ResourceDependency.DepType.HARD_DEP),
            crs.createResourceDependency(lsnrAttr, ResourceDependency.DepType.PULLUP_DEP))));
      }
      if (inclStopDep)
      {
        attrList.add(crs.create(ResourceType.LocalResource.STOP_DEPENDENCIES.name(),
          crs.createResourceDependency(lsnrAttr, ResourceDependency.DepType.HARD_DEP,
            ResourceDependency.DepModifier.INTERMEDIATE_MODIFIER_DEP).toString()));
      }
    }
    catch (CRSException e)
    {
      // resAttr only names the resource in the error message.
      throw new DatabaseException(PrCrMsgID.DEPENDENCY_UPDATE_FAILED, e, resAttr.getValue());
    }
  }
}
