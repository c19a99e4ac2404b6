package oracle.cluster.impl.policy;

import oracle.cluster.policy.ConfigPolicy;
import oracle.cluster.policy.ConfigPolicyException;
import oracle.cluster.policy.DatabaseRank;

/**
 * Factory class for creating config policies and database ranks.
 */
public class ConfigPolicyFactoryImpl
{
  private static ConfigPolicyFactoryImpl s_instance;

  /**
   * Constructor.
   */
  private ConfigPolicyFactoryImpl()
  {
  }

  /**
   * Returns the singleton instance, creating it on first use.
   */
  public synchronized static ConfigPolicyFactoryImpl getInstance()
  {
    // The method is synchronized so two first callers cannot each build an instance; every caller
    // gets the same object.
    if (s_instance == null)
      s_instance = new ConfigPolicyFactoryImpl();
    return s_instance;
  }

  /**
   * Creates a policy object with the given name.
   *
   * @param policyName Name of the policy.
   * @throws ConfigPolicyException
   */
  public ConfigPolicy createLocalConfigPolicy(String policyName)
    throws ConfigPolicyException
  {
    return new ConfigPolicyImpl(policyName);
  }

  /**
   * Creates a database rank object.
   *
   * @param dbUniqueName Unique name of the database being ranked.
   * @param rank Database rank.
   * @throws ConfigPolicyException
   */
  public DatabaseRank createDatabaseRank(String dbUniqueName, int rank)
      throws ConfigPolicyException
  {
    // The rank is range-checked by DatabaseRankImpl, so a rank outside 0 to 5 fails here with
    // ConfigPolicyException.
    return new DatabaseRankImpl(dbUniqueName, rank);
  }
}
