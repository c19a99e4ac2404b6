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
import oracle.cluster.impl.crs.ResourcePermissionsImpl;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.network.GlobalNetworkClassification;
import oracle.cluster.nodeapps.Endpoints;
import oracle.cluster.nodeapps.Listener;
import oracle.cluster.nodeapps.ListenerException;
import oracle.cluster.nodeapps.ListenerType;
import oracle.cluster.nodeapps.Network;
import oracle.cluster.nodeapps.NetworkException;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyEnabledException;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.nodeapps.NodeException;

/**
 * A listener, run by its resource (ora.LISTENER.lsnr) on the nodes. The resource's type tells
 * the kind (a database listener, an ASM network's, the leaf nodes' or the management database's);
 * it keeps the listener's Oracle home and endpoints (ENDPOINTS, and the TCP ports in PORT) and
 * depends on the network it listens on.
 */
public class ListenerImpl extends SoftwareModuleImpl implements Listener
{
  private static final String ENDPOINTS = ResourceType.Listener.ENDPOINTS.name();
  private static final String PORT = ResourceType.Listener.PORT.name();
  private static final String ORACLE_HOME = ResourceType.Listener.ORACLE_HOME.name();

  private final ResourceAttribute m_nameAttr;

  public ListenerImpl(ResourceAttribute nameAttr)
  {
    m_nameAttr = nameAttr;
    m_name = nameAttr.getValue();
    m_displayName = getUserAssignedName(m_name);
    m_crsResource = new CRSResourceImpl(nameAttr);
  }

  /**
   * @return the listener's resource name, ora.name.lsnr; the management database's listener's is
   *         ora.MGMTLSNR
   */
  public static String getResourceName(String lsnrName)
  {
    // Compared ignoring case, so any casing of the management listener's name maps to its
    // resource.
    if (ResourceLiterals.MGMTLSNR.toString().equalsIgnoreCase(lsnrName))
    {
      return "ora." + ResourceLiterals.MGMTLSNR;
    }
    return "ora." + lsnrName + '.' + ResourceLiterals.LSNR;
  }

  /**
   * Listeners of every kind are named alike; the kind is their resource's type.
   */
  public static String getResourceName(ListenerType lsnrType, String lsnrName)
  {
    return getResourceName(lsnrName);
  }

  /**
   * @return the name the listener of the kind is found by
   */
  public static String getListenerName(ListenerType lsnrType, String lsnrName)
  {
    return lsnrName;
  }

  /**
   * @return the name between ora. and .lsnr
   */
  public static String getUserAssignedName(String resName)
  {
    String suffix = "." + ResourceLiterals.LSNR;
    // Each part is stripped only when present. A name with neither the prefix nor the suffix is
    // returned unchanged.
    String name = resName.startsWith("ora.") ? resName.substring(4) : resName;
    return name.endsWith(suffix) ? name.substring(0, name.length() - suffix.length()) : name;
  }

  /**
   * A database listener of the home on network netNum. With a user (and group), they own it.
   *
   * @throws AlreadyExistsException if the listener is registered already
   */
  void create(String oracleHome, int netNum, Version version, Endpoints endpoints,
              boolean skipportscheck, String user, String group)
    throws AlreadyExistsException, ListenerException
  {
    String network = NetworkImpl.getResourceName(String.valueOf(netNum));
    register(ResourceType.Listener.NAME.toString(), oracleHome, network, null, version, endpoints,
             skipportscheck, user, group);
  }

  /**
   * A database listener of the home on network netNum, owned by the user who creates it.
   */
  void create(String oracleHome, int netNum, Version version, Endpoints endpoints,
              boolean skipportscheck)
    throws AlreadyExistsException, ListenerException
  {
    create(oracleHome, netNum, version, endpoints, skipportscheck, null, null);
  }

  /**
   * A database listener of the home, on a single host (no network resource).
   */
  void create(String oracleHome, Version version, Endpoints endpoints, boolean skipportscheck)
    throws AlreadyExistsException, ListenerException
  {
    register(ResourceType.Listener.NAME.toString(), oracleHome, null, null, version, endpoints,
             skipportscheck, null, null);
  }

  /**
   * A listener of the ASM network with the classification's subnet.
   */
  void createASMListener(GlobalNetworkClassification gnwcls, Version version,
                         Endpoints endpoints, boolean skipportscheck)
    throws AlreadyExistsException, ListenerException
  {
    // The %CRS_HOME% placeholder is stored; getOracleHome resolves it when read.
    register(ResourceType.ASMListener.NAME.toString(), ResourceLiterals.CRS_HOME_VALUE.toString(),
             null, gnwcls.subNet().getName(), version, endpoints, skipportscheck, null, null);
  }

  /**
   * A listener of the ASM network of the cluster interconnect.
   */
  void createASMListener(Version version, Endpoints endpoints, boolean skipportscheck)
    throws AlreadyExistsException, ListenerException
  {
    // With no subnet, no SUBNET attribute is written.
    register(ResourceType.ASMListener.NAME.toString(), ResourceLiterals.CRS_HOME_VALUE.toString(),
             null, null, version, endpoints, skipportscheck, null, null);
  }

  /**
   * A listener of the leaf nodes, on the classification's subnet.
   */
  void createRIMListener(GlobalNetworkClassification gnwcls, Version version,
                         Endpoints endpoints, boolean skipportscheck)
    throws AlreadyExistsException, ListenerException
  {
    register(ResourceType.RIMListener.NAME.toString(), ResourceLiterals.CRS_HOME_VALUE.toString(),
             null, gnwcls.subNet().getName(), version, endpoints, skipportscheck, null, null);
  }

  /**
   * The listener of the management database, on the default network.
   */
  void createMgmtListener(Version version, Endpoints endpoints, boolean skipportscheck)
    throws AlreadyExistsException, ListenerException
  {
    // Network 1 is the default network.
    register(ResourceType.MgmtListener.NAME.toString(), ResourceLiterals.CRS_HOME_VALUE.toString(),
             NetworkImpl.getResourceName("1"), null, version, endpoints, skipportscheck, null,
             null);
  }

  private void register(String type, String oracleHome, String network, String subnet,
                        Version version, Endpoints endpoints, boolean skipportscheck,
                        String user, String group)
    throws AlreadyExistsException, ListenerException
  {
    try
    {
      // The port check, unless skipped, runs before anything is created, so a failure there
      // creates no resource.
      if (!skipportscheck)
      {
        NodeAppsFactoryImpl.getInstance().checkPorts(endpoints.getTCPPortArr());
      }
      CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
      List<ResourceAttribute> attrs = new ArrayList<ResourceAttribute>();
      attrs.add(m_nameAttr);
      attrs.add(crs.create(ResourceLiterals.TYPE.name(), type));
      attrs.add(crs.create(ORACLE_HOME, oracleHome));
      attrs.add(crs.create(ENDPOINTS, endpoints.toCRSValue()));
      // PORT is written only when there is a TCP endpoint. Endpoints of other protocols alone
      // leave it out.
      if (endpoints.getTCPPortCRSValue() != null)
      {
        attrs.add(crs.create(PORT, endpoints.getTCPPortCRSValue()));
      }
      if (subnet != null)
      {
        attrs.add(crs.create(ResourceType.ASMListener.SUBNET.name(), subnet));
      }
      if (network != null)
      {
        // Only listeners given a network get dependency attributes on it. ASM and leaf-node
        // listeners get none.
        attrs.addAll(NetworkImpl.getDependencyAttrs(network, true, true));
      }
      attrs.add(crs.create(ResourceType.LocalResource.VERSION.name(), version.toString()));
      // The group's rights apply only together with a user. A group given without a user is not
      // used.
      if (user != null)
      {
        ResourcePermissionsImpl perm = crs.createPerm(ResourceType.ACL_CREATOR.DB_USER);
        // The owner gets read, write and execute; the primary group gets read and execute only.
        perm.setPerm(ResourceType.ACL.OWNER, user, ResourceType.ACL_PERM.READ,
                     ResourceType.ACL_PERM.WRITE, ResourceType.ACL_PERM.EXECUTE);
        if (group != null)
        {
          perm.setPerm(ResourceType.ACL.PGROUP, group, ResourceType.ACL_PERM.READ,
                       ResourceType.ACL_PERM.EXECUTE);
        }
        attrs.add(crs.create(ResourceLiterals.ACL_ATTR.toString(), perm.getAclString()));
        m_crsResource = (CRSResourceImpl) crs.create(CRSEntity.Type.Resource, attrs, true);
      }
      else
      {
        m_crsResource = (CRSResourceImpl) crs.create(CRSEntity.Type.Resource, attrs);
      }
    }
    catch (CRSException e)
    {
      // Every failure is reported as RES_ADD_FAILED, and m_crsResource stays as it was built in
      // the constructor.
      throw new ListenerException(PrCrMsgID.RES_ADD_FAILED, e, m_name, getUserAssignedName());
    }
    catch (CompositeOperationException e)
    {
      throw new ListenerException(PrCrMsgID.RES_ADD_FAILED, e, m_name, getUserAssignedName());
    }
    catch (SoftwareModuleException e)
    {
      throw new ListenerException(PrCrMsgID.RES_ADD_FAILED, e, m_name, getUserAssignedName());
    }
  }

  /**
   * @return the kind, by the listener's resource type
   */
  public ListenerType type() throws ListenerException
  {
    // Any type other than the three special ones, including an empty one, counts as a database
    // listener.
    String type = attr(ResourceLiterals.TYPE.name());
    if (type.equals(ResourceType.ASMListener.NAME.toString()))
    {
      return ListenerType.ASM_LISTENER;
    }
    if (type.equals(ResourceType.RIMListener.NAME.toString()))
    {
      return ListenerType.RIM_LISTENER;
    }
    if (type.equals(ResourceType.MgmtListener.NAME.toString()))
    {
      return ListenerType.MGMT_LISTENER;
    }
    return ListenerType.LISTENER;
  }

  public Endpoints getEndpoints() throws ListenerException
  {
    // Stored endpoints are space-separated, as toCRSValue writes them. A bad stored value throws
    // ListenerException.
    return new EndpointsImpl(attr(ENDPOINTS), " ", false);
  }

  /**
   * Replaces the listener's endpoints (ENDPOINTS and PORT together).
   */
  public void setEndpoints(Endpoints endpoints) throws ListenerException
  {
    try
    {
      List<ResourceAttribute> attrs = new ArrayList<ResourceAttribute>();
      attrs.add(new ResourceAttribute(ENDPOINTS, endpoints.toCRSValue()));
      // When the new endpoints have no TCP port, PORT is not sent and keeps its stored value.
      if (endpoints.getTCPPortCRSValue() != null)
      {
        attrs.add(new ResourceAttribute(PORT, endpoints.getTCPPortCRSValue()));
      }
      // Both attributes go in a single update.
      m_crsResource.update(attrs.toArray(new ResourceAttribute[attrs.size()]));
    }
    catch (CRSException e)
    {
      throw new ListenerException(PrCrMsgID.RES_MODIFY_FAILED, e, m_name);
    }
  }

  /**
   * @return the network the listener depends on
   */
  public Network network() throws NetworkException
  {
    try
    {
      return NodeAppsFactoryImpl.getInstance().getNetwork(m_crsResource);
    }
    catch (SoftwareModuleException e)
    {
      throw new NetworkException(e);
    }
  }

  /**
   * @param nodeName the node, or null for this one; the home is the same on every node
   * @return the listener's Oracle home; %CRS_HOME% stands for the cluster stack's home
   */
  public String getOracleHome(String nodeName, boolean isCluster) throws ListenerException
  {
    String home = attr(ORACLE_HOME);
    // Only the exact placeholder is resolved. Any other home is returned as stored, trimmed.
    if (home.equals(ResourceLiterals.CRS_HOME_VALUE.toString()))
    {
      try
      {
        return new Util().getCRSHome();
      }
      catch (UtilException e)
      {
        throw new ListenerException(e);
      }
    }
    return home;
  }

  /**
   * Enables the listener on the node.
   */
  public void enable(Node node) throws AlreadyEnabledException, NodeException, ListenerException
  {
    // A one-element list lets the single-node case reuse the multi-node enable.
    List<Node> nodes = new ArrayList<Node>(1);
    nodes.add(node);
    try
    {
      enable(nodes);
    }
    catch (CompositeOperationException e)
    {
      throw new ListenerException(e);
    }
    catch (SoftwareModuleException e)
    {
      throw new ListenerException(e);
    }
  }

  public CRSResource crsResource() throws NotExistsException, ListenerException
  {
    try
    {
      return super.crsResource();
    }
    catch (SoftwareModuleException e)
    {
      throw new ListenerException(e);
    }
  }

  public void remove(boolean force) throws AlreadyRunningException, ListenerException
  {
    try
    {
      super.remove(force);
    }
    catch (SoftwareModuleException e)
    {
      throw new ListenerException(e);
    }
  }

  private String attr(String name) throws ListenerException
  {
    try
    {
      String value = m_crsResource.getAttribute(name).getValue();
      // A null value reads as an empty string and values are trimmed, so callers compare without
      // null checks.
      return (value == null) ? "" : value.trim();
    }
    catch (CRSException e)
    {
      throw new ListenerException(PrCrMsgID.RES_LOOKUP_FAILED, e, m_name, getUserAssignedName());
    }
  }
}
