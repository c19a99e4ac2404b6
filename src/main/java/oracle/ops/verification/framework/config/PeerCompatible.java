package oracle.ops.verification.framework.config;

import oracle.ops.verification.framework.engine.ResultSet;

/**
 * A constraint whose value can be compared between nodes: the nodes must agree with a
 * reference node.
 */
public interface PeerCompatible
{
  /**
   * Collects the value on every node and compares it with the reference node's; without a
   * reference node it only collects.
   */
  boolean checkCompatibility(String[] nodeList, String refNode, ResultSet resultSet)
    throws InvalidConstraintDataException;

  /**
   * Reports what checkCompatibility collected when it had no reference node.
   */
  void reportCompatibility(ResultSet resultSet);

  /**
   * Reports each node against the given reference node.
   */
  void reportCompatibility(String refNode, ResultSet resultSet);
}
