package oracle.cluster.network;

/**
 * A network adapter (interface) of the nodes, such as eth0.
 */
public interface NetworkAdapter
{
  /**
   * The interface name alone, such as eth0.
   */
  String getAdapterName();
}
