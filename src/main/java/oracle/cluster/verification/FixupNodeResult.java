package oracle.cluster.verification;

/**
 * The outcome of a fixup on one node.
 */
public interface FixupNodeResult
{
  /**
   * Status of the fixup on the node that getNode returns.
   */
  FixupNodeStatus getFixupNodeStatus();

  /**
   * Indicates whether the node must be rebooted for the fixup to take effect.
   */
  boolean rebootRequired();

  /**
   * Returns the path of the fixup log of the node.
   */
  String getFixupLog();

  String getNode();
}
