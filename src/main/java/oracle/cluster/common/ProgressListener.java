package oracle.cluster.common;

/**
 * Receives the progress messages of a long operation, such as the output lines of a command run
 * on nodes.
 */
public interface ProgressListener
{
  /**
   * The message carries no node, for text about the operation as a whole.
   */
  void write(String message);

  /**
   * @param node     the node the message comes from
   * @param message  the message, such as one line of output
   * @param isOutput true for the standard output of a command
   */
  void write(String node, String message, boolean isOutput);
}
