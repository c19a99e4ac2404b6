package oracle.cluster.impl.server;

import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.crs.CRSServerCategoryEntity;
import oracle.cluster.impl.crs.CRSServerGroupEntity;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.resources.PrCsMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.server.Server;
import oracle.cluster.server.ServerCategory;
import oracle.cluster.server.ServerCategoryException;
import oracle.cluster.server.ServerException;
import oracle.cluster.server.ServerGroup;
import oracle.cluster.server.ServerGroupException;
import oracle.cluster.server.ServerPool;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.nodeapps.NodeException;

/**
 * Hands out the nodes, servers, server pools and server categories of the cluster.
 */
public class ServerFactoryImpl
{
  /**
   * The server pools the stack keeps itself, known by the name users give them.
   */
  private static final String[] BUILT_IN_POOLS = { "Free", "Generic" };
  private static final String SERVER_CATEGORY = "SERVER_CATEGORY";

  private static ServerFactoryImpl s_instance;

  private ServerFactoryImpl()
  {
  }

  /**
   * Synchronized so that threads racing on first use all get one instance.
   */
  public static synchronized ServerFactoryImpl getInstance() throws ServerException
  {
    if (s_instance == null)
    {
      s_instance = new ServerFactoryImpl();
    }
    return s_instance;
  }

  /**
   * @throws NodeException if the node is not in the cluster
   */
  public Node getNode(String nodeName) throws NodeException
  {
    return new NodeImpl(nodeName, true);
  }

  public Server getServer(Node node) throws ServerException
  {
    return new ServerImpl(node);
  }

  /**
   * @param name the pool's name as the user gave it, or the stack's name of it
   * @throws NotExistsException if the stack has no such pool
   */
  public ServerPool getServerPool(String name) throws NotExistsException, ServerGroupException
  {
    // Mapped first, so "sales" and "ora.sales" find the same pool. The error message still shows
    // the name as given.
    String entityName = getServerGroupEntityName(name);
    try
    {
      if (!new CRSServerGroupEntity(entityName).isRegistered())
      {
        throw new NotExistsException(PrCrMsgID.SERVER_POOL_NOT_EXISTS, name);
      }
    }
    catch (CRSException e)
    {
      throw new ServerGroupException(e);
    }
    return new ServerPoolImpl(entityName);
  }

  /**
   * @return the category the pool's servers are picked by, or null when it has none
   */
  public ServerCategory getServerCategory(ServerGroup serverGroup)
    throws ServerCategoryException
  {
    try
    {
      String category = new CRSServerGroupEntity(getServerGroupEntityName(serverGroup.getName()))
        .getAttribute(SERVER_CATEGORY).getValue();
      // A blank SERVER_CATEGORY means the pool picks its servers by no category, which gives null
      // rather than a lookup.
      return (category.trim().length() == 0) ? null : getServerCategory(category);
    }
    catch (CRSException e)
    {
      // If the stack cannot be asked about the pool, the pool counts as having no category.
      return null;
    }
    catch (NotExistsException e)
    {
      // A category the pool names but the stack lacks is an error, not null.
      throw new ServerCategoryException(e);
    }
  }

  /**
   * @throws NotExistsException if the stack has no such category
   * @throws ServerCategoryException if the stack cannot be asked
   */
  public ServerCategory getServerCategory(String name)
    throws NotExistsException, ServerCategoryException
  {
    try
    {
      if (!new CRSServerCategoryEntity(name).isRegistered())
      {
        throw new NotExistsException(PrCsMsgID.SC_NOT_EXISTS, name);
      }
    }
    catch (CRSException e)
    {
      throw new ServerCategoryException(e);
    }
    return new ServerCategoryImpl(name);
  }

  /**
   * @return the stack's name of the pool the user named: ora.name, except for the pools the
   *         stack keeps itself (Free, Generic) and names already so made
   */
  public String getServerGroupEntityName(String name)
  {
    // Built-in names match with case, so "free" is not Free and becomes "ora.free".
    for (String pool : BUILT_IN_POOLS)
    {
      if (pool.equals(name))
      {
        return name;
      }
    }
    // "sales" gives "ora.sales" and "ora.sales" stays as it is, so mapping a name twice gives the
    // same result.
    return name.startsWith("ora.") ? name : "ora." + name;
  }
}
