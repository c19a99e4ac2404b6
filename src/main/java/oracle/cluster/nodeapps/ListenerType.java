package oracle.cluster.nodeapps;

import oracle.cluster.impl.crs.ResourceType;

/**
 * The kinds of listener: a database listener, the listener of an ASM network, of the leaf nodes
 * and of the management database. toString() gives the type of the kind's resources (listener
 * resources are named alike whatever their kind).
 */
public enum ListenerType
{
  /**
   * toString gives the resource type, not the constant name; name() gives the constant.
   */
  LISTENER(ResourceType.Listener.NAME.toString()),
  ASM_LISTENER(ResourceType.ASMListener.NAME.toString()),
  RIM_LISTENER(ResourceType.RIMListener.NAME.toString()),
  MGMT_LISTENER(ResourceType.MgmtListener.NAME.toString());

  private final String m_type;

  private ListenerType(String type)
  {
    m_type = type;
  }

  public String toString()
  {
    return m_type;
  }
}
