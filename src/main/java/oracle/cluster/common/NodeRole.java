package oracle.cluster.common;

/**
 * The role of a node in a cluster: a hub node, or a leaf (rim) node.
 */
public enum NodeRole
{
  /**
   * The stack spells this role hub.
   */
  HUB("hub"),
  /**
   * RIM is written as "leaf", so use getRoleStr and not name() for text the stack reads.
   */
  RIM("leaf");

  private final String m_roleStr;

  private NodeRole(String roleStr)
  {
    m_roleStr = roleStr;
  }

  /**
   * @return the role as the stack writes it (hub, leaf)
   */
  public String getRoleStr()
  {
    return m_roleStr;
  }
}
