package oracle.cluster.server;

import oracle.ops.mgmt.nodeapps.NodeException;

/**
 * A node of the cluster.
 */
public interface Node
{
  /**
   * @return the node name
   * @throws NodeException if the name cannot be found out
   */
  String getName() throws NodeException;

  /**
   * @return the host name of the node
   * @throws NodeException if the host name cannot be found out
   */
  String getHostName() throws NodeException;
}
