package oracle.cluster.verification;

import java.util.List;

/**
 * The results of a verification across nodes: the overall status, the result of each node and the
 * errors that belong to no single node.
 */
public interface VerificationResultSet
{
  /**
   * Returns the overall status of the verification.
   *
   * @return one of {@link OverallStatus}
   */
  OverallStatus getOverallStatus();

  /**
   * Returns the names of the nodes on which the verification succeeded.
   */
  List<String> getSuccessfulNodes();

  /**
   * Returns the names of the nodes on which the verification failed.
   */
  List<String> getFailedNodes();

  /**
   * Indicates whether this result set holds results of single nodes.
   */
  boolean hasNodeResults();

  /**
   * Returns the result of each node.
   *
   * @throws NodeResultsUnavailableException if there are no node results
   */
  List<VerificationResult> getNodeResults() throws NodeResultsUnavailableException;

  /**
   * Returns the result of the given node.
   *
   * @param node the node name
   * @throws NodeResultsUnavailableException if there is no result for the node
   */
  VerificationResult getNodeResult(String node) throws NodeResultsUnavailableException;

  /**
   * Returns the errors that belong to no single node.
   */
  List<VerificationError> getErrors();
}
