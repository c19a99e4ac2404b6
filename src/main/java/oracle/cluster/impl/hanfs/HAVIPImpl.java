/*
 * Reads and configures one HAVIP through its cluster resource: the constructor builds the resource
 * handle from the id, and every getter reads a trimmed attribute through attr. addresses resolves
 * the USR_ORA_VIP value into at most one address per IP family, and network finds the network
 * among the hard start dependencies. The static setHAVIPdeps works without an instance: it fetches
 * the resource through the CRS factory and rewrites its start and stop dependencies, adding the
 * export dependencies only when resources of the HAVIP's export type exist.
 */
package oracle.cluster.impl.hanfs;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.EnumMap;
import java.util.Map;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.hanfs.HAVIP;
import oracle.cluster.impl.common.SoftwareModuleImpl;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.Filter;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceDependency;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.nodeapps.NetworkImpl;
import oracle.cluster.impl.nodeapps.NodeAppsFactoryImpl;
import oracle.cluster.nodeapps.Network;
import oracle.cluster.resources.PrCeMsgID;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.nodeapps.IPAddressUtil;
import oracle.ops.mgmt.trace.Trace;

/**
 * A highly available VIP, resource ora.id.havip of type ora.havip.type. Its address is in
 * USR_ORA_VIP, its preferred node in HOME_NODE; its network is the one its start dependencies
 * name, and it starts with the exports of its export type (ora.id.export.type).
 */
public class HAVIPImpl extends SoftwareModuleImpl implements HAVIP
{
  /**
   * The id as the caller gave it, without the "ora." prefix and ".havip" suffix;
   * getUserAssignedName returns it.
   */
  private final String m_id;

  HAVIPImpl(String id)
  {
    m_id = id;
    // The resource name is derived from the id, so an id of hv1 gives ora.hv1.havip.
    m_name = getResourceName(id);
    m_displayName = id;
    // The handle is only built here and not looked up, so a new instance says nothing about
    // whether the HAVIP is registered.
    m_crsResource = new CRSResourceImpl(new ResourceAttribute(ResourceType.HAVIP.NAME.name(),
                                                              m_name));
  }

  /**
   * @return the resource of the HAVIP with the id: ora.id.havip
   */
  public static String getResourceName(String id)
  {
    return "ora." + id + '.' + ResourceLiterals.HAVIP;
  }

  /**
   * Sets the dependencies of the HAVIP on its network and on its exports: it starts after the
   * network (pulling it up) and, once it has exports, on every node where they all run
   * (uniform:type), pulling them up too; it stops before the network does.
   *
   * @param id the HAVIP's id
   * @param network its network
   * @throws NotExistsException if the HAVIP is not registered
   */
  public static void setHAVIPdeps(String id, Network network)
    throws NotExistsException, CRSException
  {
    CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
    // Fetches the registered resource so that update can change its dependencies.
    CRSResourceImpl res = (CRSResourceImpl) crs.get(
      crs.create(ResourceType.HAVIP.NAME.name(), getResourceName(id)));
    ResourceAttribute netAttr = crs.create(ResourceType.Network.NAME.name(), network.getName());
    // The export type name comes from the same id, so the HAVIP hv1 pairs with exports of type
    // ora.hv1.export.type.
    ResourceAttribute exportType = crs.create(ResourceType.ExportFS.NAME.name(),
                                              ResourceType.ExportFS.getExportTypeName(id));
    Filter filter = crs.getFilter(Filter.Comparator.EQ, ResourceLiterals.TYPE.name(),
                                  exportType.getValue());
    // Any resource of the export type counts, and the result chooses between the two start
    // dependency sets below.
    boolean hasExports = !crs.searchResources(CRSEntity.Type.Resource, filter).isEmpty();
    Trace.out("HAVIP " + id + " on " + network.getName() + (hasExports ? " with" : " without")
              + " exports");

    ResourceDependency hardNet = crs.createResourceDependency(netAttr,
                                                              ResourceDependency.DepType.HARD_DEP);
    ResourceDependency pullupNet =
      crs.createResourceDependency(netAttr, ResourceDependency.DepType.PULLUP_DEP);
    // The stop dependency is a hard one on the network with the intermediate modifier.
    ResourceDependency stopNet = crs.createResourceDependency(
      netAttr, ResourceDependency.DepType.HARD_DEP,
      ResourceDependency.DepModifier.INTERMEDIATE_MODIFIER_DEP);
    String start;
    if (hasExports)
    {
      // The uniform and type modifiers make this one dependency cover every resource of the export
      // type.
      ResourceDependency hardExports = crs.createResourceDependency(
        exportType, ResourceDependency.DepType.HARD_DEP,
        ResourceDependency.DepModifier.UNIFORM_MODIFIER_DEP,
        ResourceDependency.DepModifier.TYPE_MODIFIER_DEP);
      ResourceDependency pullupExports = crs.createResourceDependency(
        exportType, ResourceDependency.DepType.PULLUP_ALWAYS_DEP,
        ResourceDependency.DepModifier.TYPE_MODIFIER_DEP);
      start = ResourceDependency.toString(hardNet, hardExports, pullupNet, pullupExports);
    }
    else
    {
      // With no exports yet, the HAVIP depends on the network alone, so this method must be called
      // again for the export dependencies to be added.
      start = ResourceDependency.toString(hardNet, pullupNet);
    }
    try
    {
      // Start and stop dependencies go in one update; an AlreadyExistsException from it is traced
      // and not passed on.
      res.update(java.util.Arrays.asList(
        crs.create(ResourceType.LocalResource.START_DEPENDENCIES.name(), start),
        crs.create(ResourceType.LocalResource.STOP_DEPENDENCIES.name(),
                   ResourceDependency.toString(stopNet))));
    }
    catch (AlreadyExistsException e)
    {
      Trace.out("HAVIP " + id + " dependencies are already set");
    }
  }

  public String getUserAssignedName()
  {
    return m_id;
  }

  public Map<IPAddressUtil.IPAddrType, InetAddress> addresses() throws SoftwareModuleException
  {
    // attr turns an unset value into an empty string, which leaves the map empty and ends in
    // HAVIP_ADDRESS_NOT_EXIST.
    String value = attr(ResourceType.HAVIP.USR_ORA_VIP.name());
    Map<IPAddressUtil.IPAddrType, InetAddress> addrs =
      new EnumMap<IPAddressUtil.IPAddrType, InetAddress>(IPAddressUtil.IPAddrType.class);
    // Splitting an empty string gives one empty token, which the check below skips.
    for (String token : value.trim().split("\\s+"))
    {
      if (token.isEmpty())
      {
        continue;
      }
      try
      {
        for (InetAddress addr : InetAddress.getAllByName(token))
        {
          IPAddressUtil.IPAddrType type = (addr instanceof Inet4Address)
            ? IPAddressUtil.IPAddrType.IPv4 : IPAddressUtil.IPAddrType.IPv6;
          if (!addrs.containsKey(type))
          {
            addrs.put(type, addr);
          }
        }
      }
      catch (UnknownHostException e)
      {
        // One token that does not resolve fails the whole call, even if others did.
        throw new SoftwareModuleException(PrCeMsgID.HAVIP_INVALID_VIPADDRESS, e, token);
      }
    }
    if (addrs.isEmpty())
    {
      throw new SoftwareModuleException(PrCeMsgID.HAVIP_ADDRESS_NOT_EXIST, m_id);
    }
    return addrs;
  }

  /**
   * @return the network that the start dependencies name (ora.netN.network)
   */
  public Network network() throws NotExistsException, SoftwareModuleException
  {
    ResourceAttribute start = new ResourceAttribute(
      ResourceType.LocalResource.START_DEPENDENCIES.name(),
      attr(ResourceType.LocalResource.START_DEPENDENCIES.name()));
    // Only hard start dependencies are scanned, and the first name ending in ".network" is the one
    // used.
    for (String name : ResourceDependency.getResourceNames(start,
                                                           ResourceDependency.DepType.HARD_DEP))
    {
      if (name.endsWith("." + ResourceLiterals.NETWORK))
      {
        return NodeAppsFactoryImpl.getInstance().getNetwork(NetworkImpl.getNumber(name));
      }
    }
    // Reached when no hard start dependency names a network.
    throw new NotExistsException(PrCeMsgID.HAVIP_INVALID_NETWORK, m_id);
  }

  public String getHomeNode() throws SoftwareModuleException
  {
    return attr(ResourceType.HAVIP.HOME_NODE.name());
  }

  /**
   * @return the attribute's value, trimmed; empty when it has none
   */
  private String attr(String name) throws SoftwareModuleException
  {
    try
    {
      String value = m_crsResource.getAttribute(name).getValue();
      // A null value becomes an empty string, so callers never see null; a CRS failure is wrapped
      // with the resource name and the id.
      return (value == null) ? "" : value.trim();
    }
    catch (CRSException e)
    {
      throw new SoftwareModuleException(PrCrMsgID.RES_LOOKUP_FAILED, e, m_name, m_id);
    }
  }
}
