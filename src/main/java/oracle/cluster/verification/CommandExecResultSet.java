package oracle.cluster.verification;

import java.util.List;

/**
 * The results of running a command on a set of nodes.
 */
public interface CommandExecResultSet
{
  /**
   * Returns whether the command ran on every node.
   */
  CommandExecOverallStatus getOverallStatus();

  /**
   * Returns the nodes on which the command ran and gave its exit value.
   */
  List<String> getSuccessfulNodes();

  /**
   * Returns the other nodes.
   */
  List<String> getFailedNodes();

  /**
   * Returns the result of each node.
   *
   * @throws NodeResultsUnavailableException if there are no node results
   */
  List<CommandExecResult> getNodeResults() throws NodeResultsUnavailableException;

  /**
   * Returns the result of a node.
   *
   * @throws NodeResultsUnavailableException if there are no node results
   */
  CommandExecResult getNodeResult(String node) throws NodeResultsUnavailableException;

  /**
   * Returns the errors that belong to no single node.
   */
  List<VerificationError> getErrors();

  /**
   * Indicates whether this result set holds results of single nodes.
   */
  boolean hasNodeResults();
}
