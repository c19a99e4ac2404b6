package oracle.cluster.crs;

import oracle.cluster.server.Node;

/**
 * Receives what the nodes report while they run a requested action: messages as they come, and
 * one final result per node.
 */
public interface ActionListener
{
  /**
   * This is called once per node with its final outcome. Messages from that node may come earlier.
   */
  void notifyActionResult(ActionResult ar);

  void notifyActionMessage(Node node, ActionMessage am);
}
