package oracle.cluster.verification;

/**
 * Whether a command has run on a node.
 */
public enum CommandExecResultStatus
{
  /** The command has not run on the node, so it has no output or exit value. */
  NOT_EXECUTED,
  /** The command ran on the node. */
  EXECUTED
}
