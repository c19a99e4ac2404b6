/*
 * Wraps the cluster resource of an administration helper. The constructor takes the name from the
 * given attribute and tries to look the resource up; create registers a resource of the
 * ADMINHELPER type under that same name. remove uses the base class and rethrows its failures as
 * AdminHelperException.
 */
package oracle.cluster.impl.adminhelper;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.adminhelper.AdminHelper;
import oracle.cluster.adminhelper.AdminHelperException;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.common.SoftwareModuleImpl;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.trace.Trace;

/**
 * The administration helper of a resource of the type ora.adminhelper.type.
 */
class AdminHelperImpl extends SoftwareModuleImpl implements AdminHelper
{
  /** The resource name of the default helper. */
  private static final String DEFAULT_RESOURCE_NAME = "ora.adminhelper";

  /**
   * Kept so that create registers the resource under the very attribute the object was built with.
   */
  private final ResourceAttribute m_nameAttr;

  /**
   * Binds to the helper's resource when it is registered.
   */
  AdminHelperImpl(ResourceAttribute nameAttr) throws CRSException
  {
    m_nameAttr = nameAttr;
    m_name = nameAttr.getValue();
    m_displayName = m_name;
    try
    {
      // The lookup is caught, not passed on, so an object can still be built for a helper that is
      // not yet registered and then registered with create; in that case m_crsResource is not
      // assigned here.
      m_crsResource = (CRSResourceImpl) CRSFactoryImpl.getInstance().get(nameAttr);
    }
    catch (NotExistsException nee)
    {
      Trace.out("Admin helper " + m_name + " is not registered");
    }
  }

  static String getDefaultResourceName()
  {
    return DEFAULT_RESOURCE_NAME;
  }

  String getAdminHelperResourceName()
  {
    return m_nameAttr.getValue();
  }

  /**
   * Registers the helper's resource.
   */
  void create(Version version) throws AlreadyExistsException, AdminHelperException
  {
    try
    {
      CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
      List<ResourceAttribute> attrs = new ArrayList<ResourceAttribute>();
      attrs.add(m_nameAttr);
      // Name and type are the only attributes given, so every other setting comes from the
      // resource type.
      attrs.add(crsFactory.create(ResourceLiterals.TYPE_ATTR.toString(),
                                  ResourceType.ADMINHELPER.NAME.toString()));
      // The registered resource becomes the one this object works on from now on.
      m_crsResource = (CRSResourceImpl) crsFactory.create(CRSEntity.Type.Resource, attrs);
    }
    catch (CRSException e)
    {
      // A failure to register is reported with the helper's name and the version as the message
      // arguments.
      throw new AdminHelperException(PrCrMsgID.RES_ADD_FAILED, e, m_name, version);
    }
  }

  public void remove(boolean force) throws AlreadyRunningException, AdminHelperException
  {
    try
    {
      // Failures of the base removal are rewrapped so that callers of this class handle
      // AdminHelperException.
      super.remove(force);
    }
    catch (SoftwareModuleException e)
    {
      throw new AdminHelperException(e);
    }
  }
}
