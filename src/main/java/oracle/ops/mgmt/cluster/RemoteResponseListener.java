package oracle.ops.mgmt.cluster;

/**
 * Told of the replies of nodes to the commands run on them.
 */
public interface RemoteResponseListener
{
  /**
   * Part of a node's reply has come.
   */
  void partialDataReceived(RemoteResponseEvent e);

  /**
   * A node's whole reply has come.
   */
  void completeDataReceived(RemoteResponseEvent e);
}
