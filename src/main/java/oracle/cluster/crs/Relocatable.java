package oracle.cluster.crs;

import oracle.cluster.server.Node;
import oracle.cluster.util.NotRunningException;

/**
 * A resource that runs on one node at a time and can be moved to another node.
 */
public interface Relocatable
{
  /**
   * Moves the resource from the node it runs on to any other node that can host it.
   */
  void relocate() throws NotRunningException, RelocateException;

  /**
   * Moves the resource off the given node.
   */
  void relocate(Node srcNode) throws NotRunningException, RelocateException;

  /**
   * Moves the resource to the given node.
   */
  void relocateTo(Node tgtNode) throws NotRunningException, RelocateException;

  /**
   * Both ends are given here, while the other forms leave one end to the stack.
   */
  void relocate(Node srcNode, Node tgtNode) throws NotRunningException, RelocateException;
}
