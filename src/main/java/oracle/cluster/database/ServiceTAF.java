package oracle.cluster.database;

/**
 * The failover policy of a service's clients: none, connect on failure (basic), or keep a
 * second connection ready (preconnect).
 */
public enum ServiceTAF
{
  /**
   * Ordinals follow this declaration order, so add new members after PRECONNECT.
   */
  NONE,
  BASIC,
  PRECONNECT
}
