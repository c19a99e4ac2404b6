package oracle.cluster.database;

/**
 * On how many instances a service runs: one at a time, or every instance of its database.
 */
public enum ServiceCardinality
{
  /**
   * Reordering these constants changes their ordinal() and compareTo() results; add new ones at
   * the end.
   */
  SINGLETON,
  UNIFORM
}
