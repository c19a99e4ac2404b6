package oracle.cluster.impl.cvu;

import java.util.List;

import oracle.cluster.crs.CRSException;
import oracle.cluster.cvu.CVU;
import oracle.cluster.cvu.CVUException;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.trace.Trace;

/**
 * Creates and looks up the cluster verification resource; there is at most one in a cluster.
 */
public class CVUFactoryImpl
{
  private static CVUFactoryImpl s_instance = null;

  private CVUFactoryImpl()
  {
  }

  /**
   * Synchronized so that concurrent first calls create only one factory.
   */
  public static synchronized CVUFactoryImpl getInstance() throws CVUException
  {
    if (s_instance == null)
      s_instance = new CVUFactoryImpl();
    return s_instance;
  }

  /**
   * Creates the resource with the check interval its resource type gives by default.
   *
   * @param destLoc the destination of the check results, or null for the default
   */
  public CVU createCVU(Version version, String destLoc)
    throws AlreadyExistsException, CVUException
  {
    // The default is read from the registered resource type on each call, so that type must be
    // registered; a missing attribute or a lookup failure ends as CVUException.
    return createCVU(version, getDefaultCheckInterval(), destLoc);
  }

  /**
   * Creates the resource.
   *
   * @param checkInterval the check interval in minutes
   * @param destLoc the destination of the check results, or null for the default
   * @throws AlreadyExistsException if the resource exists already
   */
  public CVU createCVU(Version version, int checkInterval, String destLoc)
    throws AlreadyExistsException, CVUException
  {
    // An existing resource is reported, not replaced.
    if (isRegistered())
      throw new AlreadyExistsException(PrCrMsgID.RES_ALREADY_EXISTS,
                                       CVUImpl.getResourceName());
    CVUImpl cvu = CVUImpl.getInstance();
    cvu.create(version, checkInterval, destLoc);
    return cvu;
  }

  /**
   * The resource of the cluster.
   *
   * @throws NotExistsException if there is none
   */
  public CVU getCVU() throws NotExistsException, CVUException
  {
    if (!isRegistered())
      throw new NotExistsException(PrCrMsgID.RES_NOT_EXISTS, CVUImpl.getResourceName());
    return CVUImpl.getInstance();
  }

  private boolean isRegistered() throws CVUException
  {
    try
    {
      // CRSException is wrapped so callers handle only CVUException.
      return CRSFactoryImpl.getInstance().isRegistered(CVUImpl.getResourceName(),
                                                       CRSEntity.Type.Resource);
    }
    catch (CRSException crse)
    {
      throw new CVUException(crse);
    }
  }

  /**
   * The RUN_INTERVAL default of the registered resource type, in minutes (it is kept in
   * seconds).
   */
  private int getDefaultCheckInterval() throws CVUException
  {
    try
    {
      CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
      ResourceAttribute typeAttr = crsFactory.create(ResourceType.CVU.NAME.name(),
                                                     ResourceType.CVU.NAME.toString());
      List<ResourceAttribute> attrs = crsFactory.getResourceTypeEntity(typeAttr).getAttributes();
      for (ResourceAttribute attr : ResourceType.getProfile(attrs))
      {
        // Attribute names are matched ignoring case.
        if (attr.getName().equalsIgnoreCase(ResourceType.CVU.RUN_INTERVAL.name()))
        {
          Trace.out("Default CVU check interval: " + attr.getValue() + " seconds");
          // Integer division truncates: 3600 seconds gives 60 minutes, 90 gives 1, and anything
          // under 60 gives 0. Trimming lets padded values parse.
          return Integer.parseInt(attr.getValue().trim()) / 60;
        }
      }
      // Reached only when the type's profile has no RUN_INTERVAL.
      throw new CVUException(PrCrMsgID.RES_ATTR_NOT_EXISTS,
                             ResourceType.CVU.RUN_INTERVAL.name());
    }
    catch (CRSException crse)
    {
      throw new CVUException(crse);
    }
    catch (NumberFormatException nfe)
    {
      throw new CVUException(nfe);
    }
  }
}
