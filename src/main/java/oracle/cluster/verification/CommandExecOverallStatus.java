package oracle.cluster.verification;

/**
 * Whether a command ran on every node it was sent to.
 */
public enum CommandExecOverallStatus
{
  SUCCESSFUL,
  /**
   * Set when the command did not run on at least one node.
   */
  FAILED
}
