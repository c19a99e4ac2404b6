package oracle.cluster.impl.crs.cops;

import java.util.ArrayList;
import java.util.List;

/**
 * The policy set to register with the stack: its policies (each with its server pools' sizes
 * and importance, and its databases' ranks), its server pools, the policy to activate, and how
 * to register it.
 */
public class PolicySetter
{
  /**
   * One policy of the set, by the name it is registered under.
   */
  public class InternalPolicy
  {
    /**
     * A server pool's minimum and maximum size and importance under the policy.
     */
    public class InternalSP
    {
      /**
       * Sizes and importance start at 0 until their setters are called.
       */
      private final String m_name;
      private int m_min;
      private int m_max;
      private int m_imp;

      InternalSP(String name)
      {
        m_name = name;
      }

      public String getName()
      {
        return m_name;
      }

      public void setSpoolMin(int min)
      {
        m_min = min;
      }

      public int getSpoolMin()
      {
        return m_min;
      }

      public void setSpoolMax(int max)
      {
        m_max = max;
      }

      public int getSpoolMax()
      {
        return m_max;
      }

      public void setSpoolImp(int imp)
      {
        m_imp = imp;
      }

      public int getSpoolImp()
      {
        return m_imp;
      }
    }

    /**
     * A database resource's rank under the policy.
     */
    public class InternalRes
    {
      private final String m_name;
      private final int m_rank;

      InternalRes(String name, int rank)
      {
        m_name = name;
        m_rank = rank;
      }

      public String getName()
      {
        return m_name;
      }

      public int getRank()
      {
        return m_rank;
      }
    }

    private final String m_name;
    private String m_description;
    /**
     * Both lists start empty, so their getters return null only after a setter is given null. The
     * setters keep the caller's list itself, so later changes to it show here.
     */
    private List<InternalSP> m_spList = new ArrayList<InternalSP>();
    private List<InternalRes> m_resList = new ArrayList<InternalRes>();

    InternalPolicy(String name)
    {
      m_name = name;
    }

    public String getName()
    {
      return m_name;
    }

    public void setDescription(String description)
    {
      m_description = description;
    }

    public String getDescription()
    {
      return m_description;
    }

    /**
     * The new pool belongs to this policy but is not added to it; put it in a list and pass that
     * to setSPList.
     */
    public InternalSP createInternalSP(String name)
    {
      return new InternalSP(name);
    }

    public void setSPList(List<InternalSP> spList)
    {
      m_spList = spList;
    }

    public List<InternalSP> getSPList()
    {
      return m_spList;
    }

    /**
     * As with createInternalSP, the rank is not added to the policy until it is in a list given to
     * setResList.
     */
    public InternalRes createInternalRes(String name, int rank)
    {
      return new InternalRes(name, rank);
    }

    public void setResList(List<InternalRes> resList)
    {
      m_resList = resList;
    }

    public List<InternalRes> getResList()
    {
      return m_resList;
    }
  }

  private String m_policyToActivate;
  /**
   * Starts empty rather than null, so getServerPoolNames returns a string even if never set.
   */
  private String m_serverPoolNames = "";
  private List<InternalPolicy> m_policies = new ArrayList<InternalPolicy>();
  /**
   * All three flags are false until set.
   */
  private boolean m_keepPools;
  private boolean m_force;
  private boolean m_ignoreLastActivatedPol;

  /**
   * The new policy is not added to the set; it must be in the list given to setPolicyList.
   */
  public InternalPolicy createInternalPolicy(String name)
  {
    return new InternalPolicy(name);
  }

  public void setPolicyToActivate(String name)
  {
    m_policyToActivate = name;
  }

  public String getPolicyToActivate()
  {
    return m_policyToActivate;
  }

  /**
   * @param names the server pools of the set, space-separated
   */
  public void setServerPoolNames(String names)
  {
    m_serverPoolNames = names;
  }

  public String getServerPoolNames()
  {
    return m_serverPoolNames;
  }

  /**
   * Keeps the caller's list, not a copy.
   */
  public void setPolicyList(List<InternalPolicy> policies)
  {
    m_policies = policies;
  }

  public List<InternalPolicy> getPolicyList()
  {
    return m_policies;
  }

  /**
   * @param keepPools whether server pools that the set does not name stay registered
   */
  public void setKeepPoolsFlag(boolean keepPools)
  {
    m_keepPools = keepPools;
  }

  public void setForceFlag(boolean force)
  {
    m_force = force;
  }

  public boolean getForceFlag()
  {
    return m_force;
  }

  public void setIgnoreLastActivatedPol(boolean ignore)
  {
    m_ignoreLastActivatedPol = ignore;
  }

  public boolean getIgnoreLastActivatedPol()
  {
    return m_ignoreLastActivatedPol;
  }
}
