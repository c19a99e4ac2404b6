package oracle.cluster.verification;

/**
 * The status of a fixup on one node.
 */
public enum FixupNodeStatus
{
  /**
   * The only constant this enum declares, so every status reads SUCCESSFUL.
   */
  SUCCESSFUL
}
