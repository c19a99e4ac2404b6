package oracle.cluster.crs;

/**
 * Settings shared by the handles to the cluster stack's entities.
 */
public class CRSFactory
{
  /**
   * How attribute reads are cached: not at all, or in this process until the cache is
   * invalidated.
   */
  public enum CRSCacheMode
  {
    None,
    /**
     * Attribute reads under Local may be stale until the cache is invalidated.
     */
    Local
  }
}
