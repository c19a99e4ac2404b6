package oracle.cluster.gridhome;

/**
 * What grid home resource a cluster holds: a grid home server (GHS), a grid home client (GHC),
 * or neither (NONE).
 */
public enum GHContainerType
{
  /**
   * Reordering these constants changes their ordinal() and values() order.
   */
  GHS,
  GHC,
  NONE
}
