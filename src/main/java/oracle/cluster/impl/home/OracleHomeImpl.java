/*
 * Represents one registered home through its cluster resource, whose attributes hold the home's
 * name, path, type and hosting members. create registers that resource and replaces the handle the
 * constructor built; the getters read trimmed attributes through attr, and the node, shared path,
 * database, listener and Oracle base queries build on the type and path read this way. modify
 * rewrites the path, type and hosting members in a single update of the resource.
 */
package oracle.cluster.impl.home;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.database.Database;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.DatabaseFactory;
import oracle.cluster.home.HomeArgs;
import oracle.cluster.home.HomeException;
import oracle.cluster.home.HomeType;
import oracle.cluster.home.OracleHome;
import oracle.cluster.impl.common.SoftwareModuleImpl;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.nodeapps.NodeAppsFactoryImpl;
import oracle.cluster.impl.server.NodeImpl;
import oracle.cluster.nodeapps.Listener;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nodeapps.NodeException;

/**
 * A registered Oracle home, run by its resource (ora.name.home), which keeps the home's name,
 * path and type (ADMIN: on the nodes named in HOSTING_MEMBERS; POLICY: on every node).
 */
public class OracleHomeImpl extends SoftwareModuleImpl implements OracleHome
{
  /**
   * Kept so that create can send it as the resource's name attribute.
   */
  private final ResourceAttribute m_nameAttr;

  OracleHomeImpl(ResourceAttribute nameAttr)
  {
    m_nameAttr = nameAttr;
    m_name = nameAttr.getValue();
    // The display name drops the "ora." prefix and then the ".home" suffix, where the extra 1
    // counts the dot, so ora.db1.home gives db1; a name without either part keeps it.
    String middle = m_name.startsWith("ora.") ? m_name.substring(4) : m_name;
    m_displayName = middle.endsWith("." + ResourceLiterals.HOME)
      ? middle.substring(0, middle.length() - ResourceLiterals.HOME.toString().length() - 1)
      : middle;
    // A handle built from the name only; create replaces it with the resource it registers.
    m_crsResource = new CRSResourceImpl(nameAttr);
  }

  /**
   * @param nodes the nodes of an ADMIN home
   * @throws AlreadyExistsException if the home is registered already
   */
  void create(String name, String path, HomeType type, List<Node> nodes)
    throws AlreadyExistsException, HomeException
  {
    try
    {
      CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
      List<ResourceAttribute> attrs = new ArrayList<ResourceAttribute>();
      attrs.add(m_nameAttr);
      attrs.add(crs.create(ResourceLiterals.TYPE.name(), ResourceType.Home.NAME.toString()));
      attrs.add(crs.create(ResourceType.Home.HOME_NAME.name(), name));
      attrs.add(crs.create(ResourceType.Home.ORACLE_HOME.name(), path));
      attrs.add(crs.create(ResourceType.Home.HOME_TYPE.name(),
                           (type == null) ? HomeType.POLICY.getValue() : type.getValue()));
      // A null or empty node list stores an empty HOSTING_MEMBERS.
      attrs.add(crs.create(ResourceType.Home.HOSTING_MEMBERS.name(), names(nodes)));
      m_crsResource = (CRSResourceImpl) crs.create(CRSEntity.Type.Resource, attrs);
    }
    catch (CRSException | NodeException e)
    {
      throw new HomeException(PrCrMsgID.RES_ADD_FAILED, e, m_name, getUserAssignedName());
    }
  }

  public String getHomeName() throws HomeException
  {
    return attr(ResourceType.Home.HOME_NAME.name());
  }

  public String getPath() throws HomeException
  {
    return attr(ResourceType.Home.ORACLE_HOME.name());
  }

  public HomeType getHomeType() throws HomeException
  {
    return HomeType.getMember(attr(ResourceType.Home.HOME_TYPE.name()));
  }

  /**
   * @return the nodes of an ADMIN home; every node of the cluster for a POLICY one
   */
  public List<Node> getNodes() throws HomeException
  {
    List<Node> nodes = new ArrayList<Node>();
    try
    {
      // A POLICY home ignores HOSTING_MEMBERS and reports every cluster node from CRSNative.
      if (getHomeType() == HomeType.POLICY)
      {
        for (String node : oracle.cluster.impl.crs.cops.CRSNative.getNodeNames())
        {
          nodes.add(new NodeImpl(node, false));
        }
        return nodes;
      }
      // Splitting on single spaces leaves empty pieces where spaces are doubled, so "n1  n2"
      // splits into n1, an empty piece and n2, and only n1 and n2 become nodes.
      for (String node : attr(ResourceType.Home.HOSTING_MEMBERS.name()).split(" "))
      {
        if (node.trim().length() > 0)
        {
          nodes.add(new NodeImpl(node.trim(), false));
        }
      }
    }
    catch (NodeException e)
    {
      throw new HomeException(e);
    }
    return nodes;
  }

  /**
   * @return whether the home's path is the same storage on all its nodes
   */
  public boolean isSharedHome() throws HomeException
  {
    try
    {
      List<Node> nodes = getNodes();
      String[] names = new String[nodes.size()];
      for (int i = 0; i < names.length; i++)
      {
        names[i] = nodes.get(i).getName();
      }
      // With no nodes the short circuit returns false without asking the cluster about the path.
      return names.length > 0 && Cluster.isSharedPath(getPath(), names);
    }
    catch (ClusterException | NodeException e)
    {
      throw new HomeException(e);
    }
    catch (oracle.ops.mgmt.cluster.InvalidNodeListException
           | oracle.ops.mgmt.cluster.SharedDeviceException e)
    {
      throw new HomeException(e);
    }
  }

  /**
   * @return the databases of the home; none when it has none
   */
  public List<Database> getDatabases() throws HomeException
  {
    try
    {
      // A home with no databases comes back as an empty list instead of an exception.
      return DatabaseFactory.getInstance().getDatabases(getPath());
    }
    catch (NotExistsException e)
    {
      return new ArrayList<Database>();
    }
    catch (DatabaseException e)
    {
      throw new HomeException(e);
    }
  }

  /**
   * @return the listeners that run from the home; none when it has none
   */
  public List<Listener> getListeners() throws HomeException
  {
    try
    {
      // As for databases, a NotExistsException below becomes an empty list.
      return NodeAppsFactoryImpl.getInstance().getListeners(getPath());
    }
    catch (NotExistsException e)
    {
      return new ArrayList<Listener>();
    }
    catch (SoftwareModuleException e)
    {
      throw new HomeException(e);
    }
  }

  /**
   * @return the home's Oracle base, as the home's orabase tool reports it
   */
  public String getOracleBase() throws HomeException
  {
    NativeSystem system = new SystemFactory().CreateSystem();
    String home = getPath();
    CommandResult result = new CommandResult();
    // Runs orabase from the home's bin directory with ORACLE_HOME set to that home, and getExeName
    // supplies the executable's name for the platform.
    system.runRemoteExecCmd(null, home + "/bin/" + system.getExeName("orabase"), new String[0],
                            new String[] { "ORACLE_HOME=" + home }, result);
    String[] output = result.getResultString();
    // A failed run, or one with no output lines, raises a HomeException that carries the command's
    // error text.
    if (!result.getBooleanResult() || output == null || output.length == 0)
    {
      throw new HomeException(PrCrMsgID.EXECUTION_FAILED_EXCEPTION, "orabase",
                              result.getErrorString());
    }
    // Only the first output line is used, trimmed.
    return output[0].trim();
  }

  /**
   * Sets what the arguments name: the path, the type, the node list, a node to add and one to
   * take away.
   */
  public void modify(HomeArgs arguments) throws HomeException
  {
    try
    {
      List<ResourceAttribute> attrs = new ArrayList<ResourceAttribute>();
      if (arguments.getPath() != null)
      {
        // The new path is canonicalized before it is stored, and an IOException from that is
        // caught below.
        attrs.add(new ResourceAttribute(ResourceType.Home.ORACLE_HOME.name(),
                                        oracle.cluster.impl.util.Utils.canonicalizePath(arguments.getPath())));
      }
      if (arguments.getType() != null)
      {
        attrs.add(new ResourceAttribute(ResourceType.Home.HOME_TYPE.name(),
                                        arguments.getType().getValue()));
      }
      List<String> members = new ArrayList<String>();
      // A node list in the arguments replaces the current members; otherwise the current
      // HOSTING_MEMBERS are the starting point, with empty pieces dropped.
      if (arguments.getNodeList() != null && !arguments.getNodeList().isEmpty())
      {
        members.addAll(java.util.Arrays.asList(names(arguments.getNodeList()).split(" ")));
      }
      else
      {
        for (String m : attr(ResourceType.Home.HOSTING_MEMBERS.name()).split(" "))
        {
          if (m.length() > 0)
          {
            members.add(m);
          }
        }
      }
      // The added node goes last and is not added twice: with members n1 n2, adding n3 and
      // deleting n1 stores "n2 n3".
      if (arguments.getAddNode() != null && !members.contains(arguments.getAddNode()))
      {
        members.add(arguments.getAddNode());
      }
      if (arguments.getDeleteNode() != null)
      {
        // Removes only the first matching name, and does nothing when the node is absent.
        members.remove(arguments.getDeleteNode());
      }
      // HOSTING_MEMBERS is written on every call, even when no node argument was given.
      attrs.add(new ResourceAttribute(ResourceType.Home.HOSTING_MEMBERS.name(),
                                      String.join(" ", members)));
      // Path, type and members change in one update of the resource.
      m_crsResource.update(attrs.toArray(new ResourceAttribute[attrs.size()]));
    }
    catch (CRSException | NodeException | java.io.IOException e)
    {
      throw new HomeException(PrCrMsgID.RES_MODIFY_FAILED, e, m_name);
    }
  }

  /**
   * Joins the node names with single spaces; a null or empty list gives an empty string.
   */
  private static String names(List<Node> nodes) throws NodeException
  {
    StringBuilder sb = new StringBuilder();
    if (nodes != null)
    {
      for (Node node : nodes)
      {
        sb.append(sb.length() == 0 ? "" : " ").append(node.getName());
      }
    }
    return sb.toString();
  }

  private String attr(String name) throws HomeException
  {
    try
    {
      String value = m_crsResource.getAttribute(name).getValue();
      // As in the other getters, a null value becomes an empty string, and a CRS failure is
      // wrapped with the resource name.
      return (value == null) ? "" : value.trim();
    }
    catch (CRSException e)
    {
      throw new HomeException(PrCrMsgID.RES_LOOKUP_FAILED, e, m_name, getUserAssignedName());
    }
  }
}
