package oracle.cluster.impl.server;

import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.crs.CRSServerGroupEntity;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.server.ServerGroup;

/**
 * A group of servers by name: a server pool when the stack keeps one of that name.
 */
public class ServerGroupImpl implements ServerGroup
{
  private final String m_name;

  ServerGroupImpl(ResourceAttribute nameAttr)
  {
    m_name = nameAttr.getValue();
  }

  public String getName()
  {
    return m_name;
  }

  public boolean isServerPool()
  {
    try
    {
      // The name is used as given, with no ora. prefix added. When the stack cannot be asked, the
      // group counts as no pool.
      return new CRSServerGroupEntity(m_name).isRegistered();
    }
    catch (CRSException e)
    {
      return false;
    }
  }

  public String toString()
  {
    return m_name;
  }
}
