package oracle.cluster.server;

import oracle.cluster.impl.server.ServerFactoryImpl;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.nodeapps.NodeException;

/**
 * Hands out the nodes, servers, server pools and server categories of the cluster.
 */
public class ServerFactory
{
  /**
   * Created on the first getInstance and kept from then on.
   */
  private static ServerFactory s_instance;
  private final ServerFactoryImpl m_impl;

  private ServerFactory() throws ServerException
  {
    // If this throws, no instance is kept and the next getInstance tries again.
    m_impl = ServerFactoryImpl.getInstance();
  }

  /**
   * Synchronized so that threads racing on the first call all get one instance.
   */
  public static synchronized ServerFactory getInstance() throws ServerException
  {
    if (s_instance == null)
    {
      s_instance = new ServerFactory();
    }
    return s_instance;
  }

  /**
   * @throws NodeException if the node is not in the cluster
   */
  public Node getNode(String nodeName) throws NodeException
  {
    return m_impl.getNode(nodeName);
  }

  public Server getServer(Node node) throws ServerException
  {
    return m_impl.getServer(node);
  }

  /**
   * @throws NotExistsException if the stack has no such pool
   */
  public ServerPool getServerPool(String name) throws NotExistsException, ServerGroupException
  {
    return m_impl.getServerPool(name);
  }

  /**
   * @return the category the pool's servers are picked by, or null when it has none
   */
  public ServerCategory getServerCategory(ServerGroup serverGroup)
    throws ServerCategoryException
  {
    // Check the result for null, since a pool may have no category.
    return m_impl.getServerCategory(serverGroup);
  }

  /**
   * @return the stack's name of the pool the user named
   */
  public String getServerGroupEntityName(String name) throws ServerException
  {
    return m_impl.getServerGroupEntityName(name);
  }
}
