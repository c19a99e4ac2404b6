/*
 * Manages the notification service's cluster resource. The constructor binds to the resource by
 * name, and create registers it with its attributes, replacing the handle with the registered one.
 * setUseEVM updates one attribute, first checking that the resource exists. crsResource and remove
 * defer to the superclass and rewrap its SoftwareModuleException as an ONSException.
 */
package oracle.cluster.impl.nodeapps;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.impl.common.SoftwareModuleImpl;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.nodeapps.ONS;
import oracle.cluster.nodeapps.ONSException;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;

/**
 * The notification service, run by its resource (ora.ons) on every node. The resource keeps
 * its local, remote and EM ports, the remote hosts it talks to, its client data and whether it
 * publishes the event manager's events.
 */
public class ONSImpl extends SoftwareModuleImpl implements ONS
{
  /**
   * The resource's NAME attribute, kept so create can pass it as the first attribute of the new
   * resource.
   */
  private final ResourceAttribute m_nameAttr;

  public ONSImpl(ResourceAttribute nameAttr)
  {
    m_nameAttr = nameAttr;
    m_name = nameAttr.getValue();
    m_displayName = ResourceLiterals.ONS.toString();
    // A handle built from the name alone; create replaces it with the one returned on
    // registration.
    m_crsResource = new CRSResourceImpl(nameAttr);
  }

  /**
   * @return ora.ons
   */
  public static String getResourceName()
  {
    return "ora." + ResourceLiterals.ONS;
  }

  /**
   * @param remoteHosts the hosts (host:port) of other clusters to talk to, or null
   * @param clientData data handed to the service's clients, or null
   * @throws AlreadyExistsException if the service is registered already
   */
  void create(String localPort, String remotePort, String[] remoteHosts, String emPort,
              Version version, String clientData)
    throws AlreadyExistsException, ONSException
  {
    try
    {
      CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
      List<ResourceAttribute> attrs = new ArrayList<ResourceAttribute>();
      attrs.add(m_nameAttr);
      // The TYPE attribute makes the new resource an ONS-type resource.
      attrs.add(crs.create(ResourceLiterals.TYPE.name(), ResourceType.ONS.NAME.toString()));
      attrs.add(crs.create(ResourceType.ONS.LOCAL_PORT.name(), localPort));
      attrs.add(crs.create(ResourceType.ONS.REMOTE_PORT.name(), remotePort));
      attrs.add(crs.create(ResourceType.ONS.EM_PORT.name(), emPort));
      // A null remoteHosts or clientData leaves that attribute out rather than setting it empty;
      // the host array is joined into one attribute value by convertArrToCRSAttrValue.
      if (remoteHosts != null)
      {
        attrs.add(crs.create(ResourceType.ONS.REMOTE_HOSTS.name(),
                             crs.convertArrToCRSAttrValue(remoteHosts)));
      }
      if (clientData != null)
      {
        attrs.add(crs.create(ResourceType.ONS.CLIENT_DATA.name(), clientData));
      }
      // version must not be null, as its toString supplies the VERSION value.
      attrs.add(crs.create(ResourceType.LocalResource.VERSION.name(), version.toString()));
      m_crsResource = (CRSResourceImpl) crs.create(CRSEntity.Type.Resource, attrs);
    }
    catch (CRSException e)
    {
      // Any CRS failure while building or registering the attributes is reported as an add failure
      // naming both the resource and user-assigned names.
      throw new ONSException(PrCrMsgID.RES_ADD_FAILED, e, m_name, getUserAssignedName());
    }
  }

  public void setUseEVM(boolean useEVM) throws ONSException
  {
    try
    {
      // Checks existence first, so an unregistered service fails with NotExistsException, wrapped
      // in ONSException, before any update is tried.
      crsResource();
      // The flag is stored as the string "true" or "false".
      m_crsResource.update(new ResourceAttribute(ResourceType.ONS.USE_EVM.name(),
                                                 Boolean.toString(useEVM)));
    }
    catch (NotExistsException e)
    {
      throw new ONSException(e);
    }
    catch (CRSException e)
    {
      throw new ONSException(PrCrMsgID.RES_MODIFY_FAILED, e, m_name);
    }
  }

  public CRSResource crsResource() throws NotExistsException, ONSException
  {
    try
    {
      return super.crsResource();
    }
    catch (SoftwareModuleException e)
    {
      throw new ONSException(e);
    }
  }

  public void remove(boolean force) throws AlreadyRunningException, ONSException
  {
    try
    {
      // AlreadyRunningException passes through unchanged; other module failures become
      // ONSException.
      super.remove(force);
    }
    catch (SoftwareModuleException e)
    {
      throw new ONSException(e);
    }
  }
}
