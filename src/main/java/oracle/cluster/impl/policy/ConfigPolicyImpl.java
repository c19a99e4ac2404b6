package oracle.cluster.impl.policy;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.impl.common.ManageableEntityImpl;
import oracle.cluster.policy.ConfigPolicy;
import oracle.cluster.policy.ConfigPolicyException;
import oracle.cluster.policy.DatabaseRank;
import oracle.cluster.resources.PrCpMsgID;
import oracle.cluster.server.ServerPool;
import oracle.ops.mgmt.trace.Trace;

/**
 * Implementation of the ConfigPolicy interface.
 */
public class ConfigPolicyImpl extends ManageableEntityImpl implements ConfigPolicy
{
  /**
   * Policy description.
   */
  protected String m_desc;

  /**
   * List of server pools to maintain.
   */
  protected List<ServerPool> m_poolList;

  /**
   * List of databases to maintain.  Each database is coupled structurally to its rank.
   */
  protected List<DatabaseRank> m_dbList;

  /**
   * Constructor.
   * <p>
   * @param  polName                  Name of the policy being created.
   *
   * @exception  ConfigPolicyException  A generic policy exception
   */
  ConfigPolicyImpl(String polName)
      throws ConfigPolicyException
  {
    // Name and display name start out identical; only the name given here identifies the policy.
    m_name = polName;
    m_displayName = polName;
    m_poolList = new ArrayList<ServerPool>();
    m_dbList = new ArrayList<DatabaseRank>();
  }

  /**
   * {@inheritDoc}
   */
  public List<ServerPool> getSPList()
  {
    return m_poolList;
  }

  /**
   * {@inheritDoc}
   */
  public void setSPList(List<ServerPool> spList)
      throws ConfigPolicyException
  {
    if (null == spList)
    {
      throw new ConfigPolicyException(PrCpMsgID.INVALID_PARAMETER, spList);
    }
    // The caller's list is kept as is, not copied, so later changes to it show up in this policy.
    m_poolList = spList;
  }

  /**
   * {@inheritDoc}
   */
  public void addSP(ServerPool sp)
      throws ConfigPolicyException
  {
    // No null or duplicate check is made here; server pool duplicates are only caught later by the
    // policy set validation.
    m_poolList.add(sp);
  }


  /**
   * {@inheritDoc}
   */
  public List<DatabaseRank> getDBList()
      throws ConfigPolicyException
  {
    return m_dbList;
  }

  /**
   * {@inheritDoc}
   */
  public void setDBList(List<DatabaseRank> dbList)
      throws ConfigPolicyException
  {
    if (null == dbList)
    {
      throw new ConfigPolicyException(PrCpMsgID.INVALID_PARAMETER, dbList);
    }
    m_dbList = dbList;
  }

  /**
   * {@inheritDoc}
   */
  public void addDB(DatabaseRank database)
      throws ConfigPolicyException
  {
    // An entry equal to the given DatabaseRank is replaced, otherwise it is appended.
    Trace.out("Adding DatabaseRank: " + database.getName());

    // contains and indexOf use DatabaseRankImpl.equals, which matches on unique name ignoring
    // case, so adding a database already present replaces its rank instead of adding a second
    // entry.
    if (m_dbList.contains(database))
      m_dbList.set(m_dbList.indexOf(database), database);
    else
      m_dbList.add(database);
  }

  /**
   * {@inheritDoc}
   */
  public void removeDB(DatabaseRank database)
      throws ConfigPolicyException
  {
    // Removal also matches by unique name ignoring case, so any rank object for the same database
    // removes the entry.
    m_dbList.remove(database);
  }
}
