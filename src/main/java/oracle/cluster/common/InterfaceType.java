package oracle.cluster.common;

/**
 * The use of a network interface of the cluster, as the interface configuration tool lists it.
 */
public enum InterfaceType
{
  PUBLIC("public"),
  CLUSTER_INTERCONNECT("cluster_interconnect");

  private final String m_name;

  InterfaceType(String name)
  {
    m_name = name;
  }

  /**
   * @return the name the interface configuration tool uses, such as "cluster_interconnect"
   */
  public String toString()
  {
    // The tool's lower-case name, not the constant's, so CLUSTER_INTERCONNECT prints
    // "cluster_interconnect".
    return m_name;
  }
}
