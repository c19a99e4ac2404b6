package oracle.cluster.priv;

/**
 * Told when a command starts ("START") and stops ("STOP") on a node.
 */
public interface ChannelProgressListener
{
  /**
   * status is "START" or "STOP", and node names the node the change applies to.
   */
  void updateStatus(String status, String node);
}
