package oracle.cluster.policy;

/**
 * A database's rank (0 to 5) under a configuration policy: which databases keep their servers
 * when there are not enough.
 */
public interface DatabaseRank
{
  /**
   * This is the database's unique name, which differs from getName, the resource name.
   */
  String getDBUniqueName();

  /**
   * @return the database's resource name
   */
  String getName();

  int getRank();

  /**
   * Ranks run from 0 to 5.
   */
  void setRank(int rank) throws ConfigPolicyException;
}
