package oracle.cluster.remote;

import oracle.cluster.priv.ChannelProgressListener;

/**
 * Follows a command run on several nodes: gets each line a node writes, and progress messages.
 */
public interface NodeProgressListener extends ChannelProgressListener
{
  /**
   * A line of output of the command on the node.
   */
  void write(String node, String line);

  /**
   * A progress message not tied to a node.
   */
  void write(String message);
}
