package oracle.cluster.impl.database;

import java.util.List;

import oracle.cluster.crs.CRSException;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceDependency;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.nodeapps.ListenerImpl;
import oracle.cluster.resources.PrCrMsgID;

/**
 * Hands out the databases of the cluster, their instances and services.
 */
public class DatabaseFactoryImpl
{
  private static DatabaseFactoryImpl s_instance;

  private DatabaseFactoryImpl()
  {
  }

  public static synchronized DatabaseFactoryImpl getInstance() throws DatabaseException
  {
    if (s_instance == null)
    {
      s_instance = new DatabaseFactoryImpl();
    }
    return s_instance;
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
      throw new DatabaseException(PrCrMsgID.DEPENDENCY_UPDATE_FAILED, e, resAttr.getValue());
    }
  }
}
