package oracle.cluster.impl.server;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.crs.CRSServerGroupEntity;
import oracle.cluster.impl.crs.cops.CRSNative;
import oracle.cluster.server.Server;
import oracle.cluster.server.ServerException;
import oracle.cluster.server.ServerGroupException;
import oracle.cluster.server.ServerPool;
import oracle.ops.mgmt.nodeapps.NodeException;

/**
 * A server pool as the stack keeps it.
 */
public class ServerPoolImpl implements ServerPool
{
  private final String m_name;
  private final CRSServerGroupEntity m_entity;

  /**
   * @param name the stack's name of the pool
   */
  ServerPoolImpl(String name)
  {
    m_name = name;
    // One entity serves every attribute read of this pool.
    m_entity = new CRSServerGroupEntity(name);
  }

  public String getName()
  {
    return m_name;
  }

  /**
   * @return the name without the ora. prefix the stack gives pools users make
   */
  public String getUserAssignedName()
  {
    // "ora.sales" gives "sales", and "Free" stays as it is. 4 is the length of "ora.".
    return m_name.startsWith("ora.") ? m_name.substring(4) : m_name;
  }

  public int getMinSize() throws ServerGroupException
  {
    return intAttr("MIN_SIZE");
  }

  public int getMaxSize() throws ServerGroupException
  {
    return intAttr("MAX_SIZE");
  }

  public int getImportance() throws ServerGroupException
  {
    return intAttr("IMPORTANCE");
  }

  /**
   * @return the number of servers the pool holds now (ACTIVE_SERVERS)
   */
  public int getCurrentSize() throws ServerGroupException
  {
    // Counts the non-blank names, so a blank ACTIVE_SERVERS gives 0.
    return names("ACTIVE_SERVERS").size();
  }

  public boolean isEmpty() throws ServerGroupException
  {
    return getCurrentSize() == 0;
  }

  /**
   * @return the servers the pool names (SERVER_NAMES), or every server of the cluster when it
   *         names none
   */
  public List<Server> candidateServers() throws ServerGroupException
  {
    List<String> names = names("SERVER_NAMES");
    if (names.isEmpty())
    {
      // An empty SERVER_NAMES stands for every node, so such a pool may take any node of the
      // cluster.
      names = CRSNative.getNodeNames();
    }
    List<Server> servers = new ArrayList<Server>();
    try
    {
      for (String name : names)
      {
        // The names are never blank here, so NodeImpl does not reject them. Membership is not
        // checked.
        servers.add(new ServerImpl(new NodeImpl(name, false)));
      }
    }
    catch (NodeException e)
    {
      throw new ServerGroupException(e);
    }
    catch (ServerException e)
    {
      throw new ServerGroupException(e);
    }
    return servers;
  }

  public String toString()
  {
    return m_name;
  }

  private int intAttr(String attr) throws ServerGroupException
  {
    try
    {
      // The value must be a decimal integer; blanks around it are allowed.
      return Integer.parseInt(m_entity.getAttribute(attr).getValue().trim());
    }
    catch (CRSException e)
    {
      throw new ServerGroupException(e);
    }
  }

  private List<String> names(String attr) throws ServerGroupException
  {
    List<String> names = new ArrayList<String>();
    try
    {
      // Splitting on a single space leaves empty pieces where spaces run together, and the check
      // below drops them. "n1  n2" gives n1 and n2.
      for (String name : m_entity.getAttribute(attr).getValue().split(" "))
      {
        if (name.trim().length() > 0)
        {
          names.add(name.trim());
        }
      }
    }
    catch (CRSException e)
    {
      throw new ServerGroupException(e);
    }
    return names;
  }
}
