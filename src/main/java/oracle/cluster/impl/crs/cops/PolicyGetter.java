package oracle.cluster.impl.crs.cops;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.policy.ConfigPolicyFactoryImpl;
import oracle.cluster.policy.ConfigPolicy;
import oracle.cluster.policy.ConfigPolicyException;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.server.Server;
import oracle.cluster.server.ServerPool;

/**
 * The registered policy set as the stack hands it over: its policies (made into ConfigPolicy
 * objects under their own names, read back from their "SRVM:" descriptions), its server pools
 * and its last activated policy; and, when asked for, the pools as they are now, as a policy
 * named Current.
 */
public class PolicyGetter
{
  /**
   * A server pool as a policy sizes it: a definition, which holds no servers.
   */
  private static class PolicyPool implements ServerPool
  {
    private final String m_name;
    private final int m_min;
    private final int m_max;
    private final int m_importance;

    PolicyPool(String name, int min, int max, int importance)
    {
      m_name = name;
      m_min = min;
      m_max = max;
      m_importance = importance;
    }

    public String getName()
    {
      return m_name;
    }

    public String getUserAssignedName()
    {
      // "ora.sp1" gives "sp1"; other names come back unchanged.
      return m_name.startsWith("ora.") ? m_name.substring(4) : m_name;
    }

    public int getMinSize()
    {
      return m_min;
    }

    public int getMaxSize()
    {
      return m_max;
    }

    public int getImportance()
    {
      return m_importance;
    }

    public int getCurrentSize()
    {
      return 0;
    }

    public boolean isEmpty()
    {
      return true;
    }

    public List<Server> candidateServers()
    {
      // A new empty list on each call.
      return new ArrayList<Server>();
    }
  }

  private static final String CURRENT_POLICY = "Current";
  private static final String DESC_PREFIX = "SRVM:";

  private final boolean m_withCurrent;
  private final Map<String, ConfigPolicy> m_policies = new LinkedHashMap<String, ConfigPolicy>();
  private final Map<String, String> m_names = new LinkedHashMap<String, String>();
  private String m_lastActPol;
  private String m_spools;
  private ConfigPolicy m_current;

  public PolicyGetter()
  {
    this(false);
  }

  /**
   * @param withCurrent whether to add the current configuration as the policy Current
   */
  public PolicyGetter(boolean withCurrent)
  {
    m_withCurrent = withCurrent;
  }

  /**
   * @return the policies by name
   */
  public Map<String, ConfigPolicy> getPolicyMap()
  {
    // Current goes on a copy, last, and replaces any registered policy also named Current.
    Map<String, ConfigPolicy> map = new LinkedHashMap<String, ConfigPolicy>(m_policies);
    if (m_current != null)
    {
      map.put(CURRENT_POLICY, m_current);
    }
    return map;
  }

  /**
   * @return the policies of the set, in the order they were registered
   */
  public List<ConfigPolicy> getCpList()
  {
    return new ArrayList<ConfigPolicy>(m_policies.values());
  }

  /**
   * @return the name of the last activated policy, or null
   */
  public String getLastActPol()
  {
    // Kept under the registered name and mapped to the described name. This is null if that policy
    // was never added.
    return (m_lastActPol == null) ? null : m_names.get(m_lastActPol);
  }

  /**
   * @return the set's server pools, space-separated
   */
  public String getSpoolsForPset()
  {
    return m_spools;
  }

  void setLastActPol(String registeredName)
  {
    m_lastActPol = registeredName;
  }

  void setSpoolsForPset(String pools)
  {
    m_spools = pools;
  }

  /**
   * Adds a registered policy; a database's rank is kept by its unique name (ora.name.db gives
   * name).
   */
  void addPolicy(PolicySetter.InternalPolicy policy) throws CRSException
  {
    String desc = policy.getDescription();
    // A description "SRVM:day" names the policy day. Without that prefix, the registered name is
    // used.
    String name = (desc != null && desc.startsWith(DESC_PREFIX))
      ? desc.substring(DESC_PREFIX.length()) : policy.getName();
    try
    {
      ConfigPolicyFactoryImpl factory = ConfigPolicyFactoryImpl.getInstance();
      ConfigPolicy cp = factory.createLocalConfigPolicy(name);
      for (PolicySetter.InternalPolicy.InternalSP sp : policy.getSPList())
      {
        cp.addSP(new PolicyPool(sp.getName(), sp.getSpoolMin(), sp.getSpoolMax(),
                                    sp.getSpoolImp()));
      }
      for (PolicySetter.InternalPolicy.InternalRes res : policy.getResList())
      {
        String resName = res.getName();
        // Takes the text between the first and last dot: ora.sales.db gives sales, and ora.a.b.db
        // gives a.b. A name with fewer than two dots throws StringIndexOutOfBoundsException, which
        // is not wrapped.
        String dbName = resName.substring(resName.indexOf('.') + 1, resName.lastIndexOf('.'));
        cp.addDB(factory.createDatabaseRank(dbName, res.getRank()));
      }
      // A later policy with the same name replaces the earlier one but keeps its first position in
      // the order.
      m_policies.put(name, cp);
      m_names.put(policy.getName(), name);
    }
    catch (ConfigPolicyException e)
    {
      // Only factory failures are wrapped. Parsing errors above propagate as they are.
      throw new CRSException(PrCrMsgID.CRS_ENTITIES_GET_FAILED, e,
                             CRSEntity.Type.ConfigPolicy.typeAsString(), name);
    }
  }

  /**
   * Keeps the server pools as the stack has them now, by name with their attributes, as the
   * policy Current, when this getter was asked for it.
   */
  void setCurrentPools(Map<String, Map<String, String>> pools) throws CRSException
  {
    // Without withCurrent, the pools are ignored and getPolicyMap has no Current.
    if (!m_withCurrent)
    {
      return;
    }
    try
    {
      m_current = ConfigPolicyFactoryImpl.getInstance().createLocalConfigPolicy(CURRENT_POLICY);
      for (Map.Entry<String, Map<String, String>> pool : pools.entrySet())
      {
        Map<String, String> attrs = pool.getValue();
        // A missing or non-numeric MIN_SIZE, MAX_SIZE or IMPORTANCE throws NumberFormatException,
        // which is not wrapped.
        m_current.addSP(new PolicyPool(pool.getKey(), Integer.parseInt(attrs.get("MIN_SIZE")),
                                           Integer.parseInt(attrs.get("MAX_SIZE")),
                                           Integer.parseInt(attrs.get("IMPORTANCE"))));
      }
    }
    catch (ConfigPolicyException e)
    {
      throw new CRSException(PrCrMsgID.CRS_ENTITIES_GET_FAILED, e,
                             CRSEntity.Type.ConfigPolicy.typeAsString(), CURRENT_POLICY);
    }
  }
}
