package oracle.cluster.impl.server;

import oracle.cluster.impl.crs.cops.CRSNative;
import oracle.cluster.server.Node;
import oracle.ops.mgmt.nodeapps.NodeException;

/**
 * A node of the cluster, by name. Names compare without regard to case.
 */
public class NodeImpl implements Node
{
  private final String m_name;

  /**
   * @param validate whether to check that the node is a member of the cluster
   * @throws NodeException if the name is empty, or the node is checked and not a member
   */
  public NodeImpl(String name, boolean validate) throws NodeException
  {
    if (name == null || name.trim().length() == 0)
    {
      throw new NodeException("empty node name");
    }
    // The name is kept trimmed, so " node1 " and "node1" make equal nodes, and the membership
    // check below compares the trimmed form.
    m_name = name.trim();
    if (validate)
    {
      // Membership ignores case, as equals does: a cluster listing NODE1 accepts node1.
      for (String node : CRSNative.getNodeNames())
      {
        if (node.equalsIgnoreCase(m_name))
        {
          return;
        }
      }
      throw new NodeException("not a node of the cluster: " + m_name);
    }
  }

  public String getName()
  {
    return m_name;
  }

  /**
   * The node name is the host's short name.
   */
  public String getHostName()
  {
    return m_name;
  }

  public boolean equals(Object obj)
  {
    return (obj instanceof NodeImpl) && ((NodeImpl) obj).m_name.equalsIgnoreCase(m_name);
  }

  public int hashCode()
  {
    // Lower-cased so that names equal without regard to case hash alike, as equals needs.
    return m_name.toLowerCase().hashCode();
  }

  public String toString()
  {
    return m_name;
  }
}
