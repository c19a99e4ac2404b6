package oracle.cluster.verification;

import java.util.List;

/**
 * The result of a verification on one node: its status and the errors found there.
 */
public interface VerificationResult
{
  /**
   * Returns the name of the node this result belongs to.
   */
  String getNode();

  /**
   * Returns the status of the verification on this node.
   *
   * @return one of {@link NodeResultStatus}
   */
  NodeResultStatus getNodeResultStatus();

  /**
   * Returns the errors and warnings reported on this node.
   */
  List<VerificationError> getErrors();
}
