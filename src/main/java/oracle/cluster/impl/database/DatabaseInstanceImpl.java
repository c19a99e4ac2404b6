/*
 * Represents one instance of a database as a view on that database's single resource, tied to one
 * node. Start, stop, enable, disable and isRunning all hand the node to the shared DatabaseImpl.
 * getState scans the resource's runtime instances for the one last placed on this node. The client
 * fields are plain holders, and getTNSConnectString builds a descriptor from the default
 * listener's port.
 */
package oracle.cluster.impl.database;

import java.util.Map;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.database.Database;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.DatabaseInstance;
import oracle.cluster.database.InstanceException;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.nodeapps.NodeAppsFactoryImpl;
import oracle.cluster.nodeapps.Listener;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyDisabledException;
import oracle.cluster.util.AlreadyEnabledException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.nodeapps.NodeException;

/**
 * An instance of a database: the database's resource on one node, under the instance's name.
 * The client details (how many clients, their names, the instance they are connected to) are
 * those its creator sets.
 */
public class DatabaseInstanceImpl implements DatabaseInstance
{
  /**
   * Keys into the maps that getInstances returns for each running copy of the resource.
   */
  private static final String STATE = ResourceLiterals.STATE_ATTR_NAME.toString();
  private static final String LAST_SERVER = ResourceLiterals.CRS_LAST_SERVER.toString();

  /**
   * m_db is shared with the database's other instances. m_node can be replaced through setNode,
   * and that changes the node every later operation targets.
   */
  private final DatabaseImpl m_db;
  private final String m_name;
  private Node m_node;
  /**
   * The client fields start as 0, null, null and NONE until a caller sets them.
   */
  private int m_clientConnected;
  private String m_clientNames;
  private String m_connectedToInstance;
  private ConnectedToType m_connectedToType = ConnectedToType.NONE;

  DatabaseInstanceImpl(DatabaseImpl db, String name, Node node)
  {
    m_db = db;
    m_name = name;
    m_node = node;
  }

  public String getName()
  {
    return m_name;
  }

  /**
   * Returns the same value as getName().
   */
  public String getUserAssignedName()
  {
    return m_name;
  }

  public Database database() throws DatabaseException
  {
    return m_db;
  }

  public CRSResource crsResource() throws NotExistsException, InstanceException
  {
    try
    {
      return m_db.crsResource();
    }
    catch (DatabaseException e)
    {
      throw new InstanceException(e);
    }
  }

  public boolean isDatabaseInstance()
  {
    return true;
  }

  public Node node() throws InstanceException
  {
    return m_node;
  }

  public void setNode(Node node) throws InstanceException
  {
    m_node = node;
  }

  /**
   * @return the state of the database's instance on the node (ONLINE, OFFLINE...), or UNKNOWN
   */
  public String getState()
  {
    try
    {
      // The node name is matched against LAST_SERVER ignoring case, and the first match gives the
      // state. With no match the state is OFFLINE. Any lookup failure yields UNKNOWN rather than
      // an exception.
      for (Map<String, String> inst : ((CRSResourceImpl) m_db.crsResource()).getOperations()
                                                                            .getInstances(m_db.getName()))
      {
        if (m_node.getName().equalsIgnoreCase(inst.get(LAST_SERVER)))
        {
          return inst.get(STATE);
        }
      }
      return InstanceState.OFFLINE.toString();
    }
    catch (CRSException | NotExistsException | DatabaseException | NodeException e)
    {
      return InstanceState.UNKNOWN.toString();
    }
  }

  public boolean isRunning() throws SoftwareModuleException
  {
    return m_db.isRunning(m_node);
  }

  public boolean isRunning(Node node) throws SoftwareModuleException
  {
    // A node other than this instance's returns false without asking the resource.
    return m_node.equals(node) && m_db.isRunning(node);
  }

  public void enable() throws AlreadyEnabledException, SoftwareModuleException
  {
    try
    {
      // Enables the database on this node only; a CompositeOperationException is rewrapped as
      // InstanceException.
      m_db.enable(java.util.Collections.singletonList(m_node));
    }
    catch (oracle.cluster.util.CompositeOperationException e)
    {
      throw new InstanceException(e);
    }
  }

  public void disable() throws AlreadyDisabledException, SoftwareModuleException
  {
    try
    {
      m_db.disable(java.util.Collections.singletonList(m_node));
    }
    catch (oracle.cluster.util.CompositeOperationException e)
    {
      throw new InstanceException(e);
    }
  }

  public void start() throws AlreadyRunningException, SoftwareModuleException
  {
    m_db.start(m_node);
  }

  public void stop(boolean withFailover) throws AlreadyStoppedException, SoftwareModuleException
  {
    // withFailover is passed on as the database's per-node stop flag.
    m_db.stop(m_node, withFailover);
  }

  public int getClientConnected()
  {
    return m_clientConnected;
  }

  public void setClientConnected(int clientConnected)
  {
    m_clientConnected = clientConnected;
  }

  public String getClientNames()
  {
    return m_clientNames;
  }

  public void setClientNames(String clientNames)
  {
    m_clientNames = clientNames;
  }

  public String getConnectedToInstance()
  {
    return m_connectedToInstance;
  }

  public void setConnectedToInstance(String connectedToInstance)
  {
    m_connectedToInstance = connectedToInstance;
  }

  public ConnectedToType getConnectedToType()
  {
    return m_connectedToType;
  }

  public void setConnectedToType(String connectedToType)
  {
    // The string is converted through ConnectedToType.getEnumMember.
    m_connectedToType = ConnectedToType.getEnumMember(connectedToType);
  }

  /**
   * @return a connect descriptor for the service on this instance, through the default
   *         listener's first TCP port on the instance's node
   */
  public String getTNSConnectString(String service) throws InstanceException
  {
    // Starts from the default listener port literal. The first TCP port of the listener named
    // LISTENER (upper-cased) replaces it when there is one, and the default stays when no such
    // listener is registered.
    int port = Integer.parseInt(ResourceLiterals.DEFAULT_LSNR_TCP_PORT.toString());
    try
    {
      Listener lsnr = NodeAppsFactoryImpl.getInstance()
                                         .getListener(ResourceLiterals.LISTENER.toString().toUpperCase());
      int[] ports = lsnr.getEndpoints().getTCPPortArr();
      if (ports.length > 0)
      {
        port = ports[0];
      }
    }
    catch (NotExistsException e)
    {
      // no listener registered: the default port
    }
    catch (SoftwareModuleException e)
    {
      throw new InstanceException(e);
    }
    try
    {
      // Example: node node1, service sales, instance orcl1 and port p give
      // (DESCRIPTION=(ADDRESS=(PROTOCOL=TCP)(HOST=node1)(PORT=p))(CONNECT_DATA=(SERVICE_NAME=sales)(INSTANCE_NAME=orcl1))).
      return "(DESCRIPTION=(ADDRESS=(PROTOCOL=TCP)(HOST=" + m_node.getName() + ")(PORT=" + port
             + "))(CONNECT_DATA=(SERVICE_NAME=" + service + ")(INSTANCE_NAME=" + m_name + ")))";
    }
    catch (NodeException e)
    {
      throw new InstanceException(e);
    }
  }

  public String toString()
  {
    return m_name;
  }
}
