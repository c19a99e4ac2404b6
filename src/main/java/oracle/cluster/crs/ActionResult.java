package oracle.cluster.crs;

import oracle.cluster.server.Node;

/**
 * The final outcome of a requested action on one node.
 */
public interface ActionResult
{
  /**
   * This is the node the outcome belongs to.
   */
  Node getNode();

  boolean isSuccess();
}
