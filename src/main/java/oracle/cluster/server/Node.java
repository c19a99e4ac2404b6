package oracle.cluster.server;

/**
 * A node of the cluster.
 */
public interface Node
{
  /**
   * @return the node name
   */
  String getName();

  /**
   * @return the host name of the node
   */
  String getHostName();
}
