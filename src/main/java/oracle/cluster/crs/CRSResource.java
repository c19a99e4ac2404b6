package oracle.cluster.crs;

import java.util.List;

import oracle.cluster.server.Node;

/**
 * A resource registered with the cluster stack.
 */
public interface CRSResource
{
  /**
   * @return the resource name, such as ora.LISTENER.lsnr
   */
  String getName();

  /**
   * This asks the stack whether a resource of this name is registered. It throws CRSException when
   * the stack cannot answer.
   */
  boolean isRegistered() throws CRSException;

  /**
   * @return the nodes where the resource runs (ONLINE or INTERMEDIATE)
   */
  List<Node> fetchRunningNodes() throws CRSException;

  /**
   * Asks the resource's agent on each given node to run the named action with the given
   * attributes. The listener hears each node's messages and final result.
   *
   * @throws CompositeActionException if the action failed on any of the nodes
   */
  void requestAction(String actionName, ActionAttribute[] attrs, Node[] nodes,
                     ActionListener listener)
    throws CompositeActionException;
}
