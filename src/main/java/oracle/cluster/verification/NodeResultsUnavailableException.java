package oracle.cluster.verification;

/**
 * Signals that a result set holds no result for the nodes asked for.
 */
public class NodeResultsUnavailableException extends VerificationException
{
  /**
   * Declared by getNodeResults and getNodeResult when a result set lacks node results.
   */
  public NodeResultsUnavailableException(String msg)
  {
    super(msg);
  }
}
