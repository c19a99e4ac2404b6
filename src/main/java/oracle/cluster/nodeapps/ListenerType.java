package oracle.cluster.nodeapps;

/**
 * The kinds of listener: a database listener, the listener of an ASM network, of the leaf nodes
 * and of the management database. toString() gives the kind's name in resource names.
 */
public enum ListenerType
{
  LISTENER("lsnr"),
  ASM_LISTENER("asm_lsnr"),
  RIM_LISTENER("leaf_lsnr"),
  MGMT_LISTENER("mgmtlsnr");

  private final String m_name;

  private ListenerType(String name)
  {
    m_name = name;
  }

  public String toString()
  {
    return m_name;
  }
}
