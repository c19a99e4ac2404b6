package oracle.cluster.common;

/**
 * The upgrade state of the cluster.
 */
public enum ClusterUpgradeState
{
  NORMAL;

  public String getState()
  {
    // The constant's own name, so NORMAL gives "NORMAL".
    return name();
  }
}
