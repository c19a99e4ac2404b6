package oracle.cluster.impl.policy;

import oracle.cluster.database.DatabaseFactory;
import oracle.cluster.policy.ConfigPolicyException;
import oracle.cluster.policy.DatabaseRank;
import oracle.cluster.resources.PrCtMsgID;

import java.util.Locale;

/**
 * Implementation of the DatabaseRank interface.
 */
public class DatabaseRankImpl implements DatabaseRank
{
  private int m_rank;
  private String m_name;
  private String m_displayName;

    /**
     * A constructor to instantiate a database rank with the database unique
     * name and its rank.
     * @param dbUniqueName Unique database's name to be ranked
     * @param rank Importance of the database within the collection
     * @throws ConfigPolicyException A generic configuration policy exception
     *             generated
     */
  public DatabaseRankImpl(String dbUniqueName, int rank) throws ConfigPolicyException
  {
    // The resource name is derived from the unique name and is what CRS receives; the unique name
    // is kept for display and equality.
    m_name = DatabaseFactory.getDatabaseResourceName(dbUniqueName);
    m_displayName = dbUniqueName;
    setRank(rank);
  }

  /**
   * Get the database's unique name.
   * @return The String corresponding to the databases's unique name.
   */
  public String getDBUniqueName()
  {
    return m_displayName;
  }

  /**
   * Get the database's resource name.
   * @return The String corresponding to the database's resource name.
   */
  public String getName()
  {
    return m_name;
  }

  /**
   * Get the rank of this database within the policy set.
   * @return The 'rank' of the database.
   */
  public int getRank()
  {
    return m_rank;
  }

  /**
   * Set the rank of this database in the policy set. Values of rank are from 0 to 5
   */
  public void setRank(int rank) throws ConfigPolicyException
  {
    // Ranks outside 0 to 5 are rejected and the previous rank is kept.
    if( rank >= 0 && rank <= 5)
    {
      m_rank = rank;
    }
    else
    {
      throw new ConfigPolicyException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
                                      "database-rank-error");
    }
  }

  /**
   * Two database ranks are equal when their database unique names match, ignoring case
   */
  @Override
  public boolean equals(Object object)
  {
    if ((object == null) || !(object instanceof DatabaseRankImpl))
    {
      return false;
    }

    DatabaseRankImpl compareDB = (DatabaseRankImpl)object;

    // Equality uses the unique name ignoring case, so "DB1" and "db1" are equal even with
    // different ranks; hashCode folds case the same way, so hashed collections honour this.
    if (compareDB.getDBUniqueName().equalsIgnoreCase(this.getDBUniqueName()))
    {
      return true;
    }
    return false;
  }

  /**
   * Hash code consistent with equals, based on the case-folded database unique name
   */
  @Override
  public int hashCode()
  {
    return getDBUniqueName().toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode();
  }
}
