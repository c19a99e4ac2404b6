/*
 * Manages the event notification resource ora.eons. The constructor binds to the resource by name
 * only and registers nothing. create builds the full attribute list, registers a new resource and
 * replaces the handle with it. getPort reads PORT back from that resource. crsResource and remove
 * hand off to SoftwareModuleImpl and rewrap its SoftwareModuleException as EONSException. The
 * static removeResType works on the resource type, not on this resource.
 */
package oracle.cluster.impl.nodeapps;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.impl.common.SoftwareModuleImpl;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.CRSResourceTypeEntity;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.nodeapps.EONS;
import oracle.cluster.nodeapps.EONSException;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;
import oracle.supercluster.common.SCDiscoveryMethod;

/**
 * The event notification service, run by its resource (ora.eons) on every node. Its resource
 * keeps its port, how its members are discovered (multicast address and port, or a member
 * list of host:port), and its properties.
 */
public class EONSImpl extends SoftwareModuleImpl implements EONS
{
  /**
   * Kept so that create can put the same NAME attribute first in the list it registers.
   */
  private final ResourceAttribute m_nameAttr;

  public EONSImpl(ResourceAttribute nameAttr)
  {
    m_nameAttr = nameAttr;
    m_name = nameAttr.getValue();
    m_displayName = "eons";
    // A handle by name alone; create replaces it with the resource returned on registration.
    m_crsResource = new CRSResourceImpl(nameAttr);
  }

  /**
   * @return ora.eons
   */
  public static String getResourceName()
  {
    return "ora.eons";
  }

  /**
   * @param mbrMap the members by host, with their ports, or null
   * @param props further properties (name=value), or null
   * @throws AlreadyExistsException if the service is registered already
   */
  void create(SCDiscoveryMethod discoveryMethod, String port, InetAddress mcastAddress,
              String mcastPort, Map<String, Integer> mbrMap, Map<String, String> props,
              Version version)
    throws AlreadyExistsException, EONSException
  {
    try
    {
      CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
      List<ResourceAttribute> attrs = new ArrayList<ResourceAttribute>();
      attrs.add(m_nameAttr);
      // TYPE ties the resource to the EONS type that removeResType unregisters.
      attrs.add(crs.create(ResourceLiterals.TYPE.name(), ResourceType.EONS.NAME.toString()));
      attrs.add(crs.create(ResourceType.EONS.PORT.name(), port));
      attrs.add(crs.create(ResourceType.EONS.DISCOVERY_METHOD.name(),
                           (discoveryMethod == null) ? "" : discoveryMethod.toString()));
      // The address and port are added only together, and only when the address is given; an
      // mcastPort without an address is dropped.
      if (mcastAddress != null)
      {
        attrs.add(crs.create(ResourceType.EONS.MULTICAST_ADDRESS.name(),
                             mcastAddress.getHostAddress()));
        attrs.add(crs.create(ResourceType.EONS.MULTICAST_PORT.name(), mcastPort));
      }
      if (mbrMap != null)
      {
        StringBuilder members = new StringBuilder();
        for (Map.Entry<String, Integer> mbr : mbrMap.entrySet())
        {
          // Members are joined by single spaces with no leading one, in the map's iteration order:
          // {hostA=4001, hostB=4002} gives "hostA:4001 hostB:4002". An empty map stores an empty
          // value.
          members.append(members.length() == 0 ? "" : " ")
                 .append(mbr.getKey()).append(':').append(mbr.getValue());
        }
        attrs.add(crs.create(ResourceType.EONS.MEMBERS.name(), members.toString()));
      }
      if (props != null)
      {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> prop : props.entrySet())
        {
          // Properties are joined the same way: {a=1, b=2} gives "a=1 b=2".
          sb.append(sb.length() == 0 ? "" : " ").append(prop.getKey()).append('=')
            .append(prop.getValue());
        }
        attrs.add(crs.create(ResourceType.EONS.PROPERTIES.name(), sb.toString()));
      }
      // version is required here, because toString is called on it.
      attrs.add(crs.create(ResourceType.LocalResource.VERSION.name(), version.toString()));
      // If registration throws, the handle set by the constructor stays in place.
      m_crsResource = (CRSResourceImpl) crs.create(CRSEntity.Type.Resource, attrs);
    }
    catch (CRSException e)
    {
      // Any CRSException from building or registering attributes is reported as a failed add.
      throw new EONSException(PrCrMsgID.RES_ADD_FAILED, e, m_name, getUserAssignedName());
    }
  }

  /**
   * @return the port the service listens on
   */
  public int getPort() throws EONSException
  {
    try
    {
      // Trimming lets " 2016 " read as 2016. An empty or non-numeric value goes to the
      // NumberFormatException branch below.
      return Integer.parseInt(m_crsResource.getAttribute(ResourceType.EONS.PORT.name())
                                           .getValue().trim());
    }
    catch (CRSException e)
    {
      throw new EONSException(PrCrMsgID.RES_LOOKUP_FAILED, e, m_name, getUserAssignedName());
    }
    catch (NumberFormatException e)
    {
      throw new EONSException(PrCrMsgID.RES_ATTR_VALUE_INVALID, e, ResourceType.EONS.PORT.name(),
                              m_name);
    }
  }

  /**
   * Unregisters the service's resource type, when it is registered.
   *
   * @param force whether to do so while resources of it are registered
   */
  public static void removeResType(boolean force) throws EONSException
  {
    try
    {
      CRSResourceTypeEntity type = CRSFactoryImpl.getInstance().getResourceTypeEntity(
        new ResourceAttribute(ResourceType.EONS.NAME.name(), ResourceType.EONS.NAME.toString()));
      // When the type is not registered, nothing happens and no error is raised.
      if (type.isRegistered())
      {
        type.unregister(force);
      }
    }
    catch (CRSException e)
    {
      throw new EONSException(PrCrMsgID.RES_REMOVE_FAILED, e, ResourceType.EONS.NAME.toString());
    }
  }

  public CRSResource crsResource() throws NotExistsException, EONSException
  {
    try
    {
      // Only the exception type changes, so callers see EONSException.
      return super.crsResource();
    }
    catch (SoftwareModuleException e)
    {
      throw new EONSException(e);
    }
  }

  public void remove(boolean force) throws AlreadyRunningException, EONSException
  {
    try
    {
      super.remove(force);
    }
    catch (SoftwareModuleException e)
    {
      throw new EONSException(e);
    }
  }
}
