package oracle.cluster.verification;

/**
 * The space available at a location of a node.
 */
public interface AvailableSpaceInfo
{
  /**
   * Returns the available space in the given unit.
   */
  double getAvailableSpace(StorageUnit unit);

  /**
   * Returns the location checked.
   */
  String getResolvedLocation();

  /**
   * Returns the node name.
   */
  String getNode();
}
