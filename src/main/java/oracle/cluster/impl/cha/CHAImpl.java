/*
 * Models the cluster health advisor as a software module whose resource is named ora.chad. The
 * constructor binds the module to a resource handle built from the name attribute. create() then
 * registers that resource with the type's default profile, this instance's name and a version.
 * After registration it replaces the handle with the registered resource. Lookups go through the
 * inherited registration check, and its failures are rethrown as CHAException.
 */
package oracle.cluster.impl.cha;

import java.util.List;

import oracle.cluster.cha.CHA;
import oracle.cluster.cha.CHAException;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.impl.common.SoftwareModuleImpl;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.resources.PrClMsgID;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.trace.Trace;

/**
 * The cluster health advisor's resource, ora.chad, of the node-local type ora.chad.type: one
 * instance on each node.
 */
public class CHAImpl extends SoftwareModuleImpl implements CHA
{
  /**
   * Kept so that create() can copy this name into the NAME attribute of the type's profile.
   */
  private final ResourceAttribute m_nameAttr;

  CHAImpl(ResourceAttribute nameAttr)
  {
    m_nameAttr = nameAttr;
    m_name = nameAttr.getValue();
    m_displayName = "CHA";
    // The handle exists before the resource is registered, so crsResource() still checks
    // registration before returning it.
    m_crsResource = new CRSResourceImpl(nameAttr);
  }

  /**
   * @return ora.chad
   */
  public static String getResourceName()
  {
    return "ora.chad";
  }

  /**
   * Registers the resource with its type's profile and the version.
   *
   * @param isForce whether to register it even where that stops or moves other resources
   * @throws AlreadyExistsException if it is registered
   */
  public void create(Version version, boolean isForce)
    throws AlreadyExistsException, CHAException
  {
    try
    {
      CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
      // Looks up the type entity through an attribute named after CHAD.NAME, then takes that
      // type's default profile as the list of attributes to register.
      List<ResourceAttribute> attrs = ResourceType.getProfile(crs.getResourceTypeEntity(
        crs.create(ResourceType.CHAD.NAME.name(), ResourceType.CHAD.NAME.toString()))
        .getAttributes());
      for (ResourceAttribute attr : attrs)
      {
        // Only the NAME attribute is overwritten; every other profile attribute keeps the type's
        // default value.
        if (attr.getName().equals(ResourceType.CHAD.NAME.name()))
        {
          attr.setValue(m_nameAttr.getValue());
        }
      }
      attrs.add(crs.create(ResourceType.ClusterResource.VERSION.name(), version.toString()));
      // The registered resource replaces the handle set by the constructor, so later start, stop
      // or lookup calls act on it.
      m_crsResource = (CRSResourceImpl) crs.create(CRSEntity.Type.Resource, attrs, isForce);
      Trace.out("created " + m_name);
    }
    catch (CRSException e)
    {
      throw new CHAException(PrClMsgID.CHA_CREATE_FAILED, e, version.toString());
    }
  }

  public CRSResource crsResource() throws NotExistsException, CHAException
  {
    try
    {
      return super.crsResource();
    }
    catch (SoftwareModuleException e)
    {
      // Only SoftwareModuleException is narrowed to CHAException; NotExistsException for an
      // unregistered resource passes through unchanged.
      throw new CHAException(PrCrMsgID.RES_LOOKUP_FAILED, e, m_name, m_displayName);
    }
  }
}
