package oracle.cluster.verification;

/**
 * The results of an available space verification.
 */
public interface SpaceResultSet extends VerificationResultSet
{
  /**
   * Returns the space available on a node, or null if the node has no entry.
   */
  AvailableSpaceInfo getAvailbleSpace(String node);
}
