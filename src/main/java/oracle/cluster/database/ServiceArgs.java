package oracle.cluster.database;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings of a database service: its cardinality, failover policy, server pools or
 * preferred instances, start options, and whether to force an operation on it.
 */
public class ServiceArgs
{
  /**
   * Options of a service relocation: FORCE disconnects the sessions on the source instance.
   */
  public enum RelocateOption
  {
    /**
     * This is the only option. It disconnects sessions on the source instance.
     */
    FORCE
  }

  /**
   * The defaults are a singleton service with no failover policy.
   */
  private ServiceCardinality m_cardinality = ServiceCardinality.SINGLETON;
  private ServiceTAF m_taf = ServiceTAF.NONE;
  /**
   * The lists start empty, not null. The setters keep the given list itself, so later edits by the
   * caller show here.
   */
  private List<String> m_serverPools = new ArrayList<String>();
  private List<String> m_preferredInstances = new ArrayList<String>();
  /**
   * This is null until set, meaning no start options.
   */
  private StartOptions[] m_startOptions;
  private boolean m_force;

  public ServiceCardinality getServiceCardinality()
  {
    return m_cardinality;
  }

  public void setServiceCardinality(ServiceCardinality cardinality)
  {
    m_cardinality = cardinality;
  }

  public ServiceTAF getTAFPolicy()
  {
    return m_taf;
  }

  public void setTAFPolicy(ServiceTAF taf)
  {
    m_taf = taf;
  }

  /**
   * @return the server pools a service of a policy-managed database runs in
   */
  public List<String> getServerPools()
  {
    // This returns the held list itself, not a copy, and it is null if null was set.
    return m_serverPools;
  }

  public void setServerPools(List<String> serverPools)
  {
    m_serverPools = serverPools;
  }

  /**
   * @return the instances a service of an administrator-managed database prefers
   */
  public List<String> getPreferredInstances()
  {
    return m_preferredInstances;
  }

  public void setPreferredInstances(List<String> instances)
  {
    m_preferredInstances = instances;
  }

  public StartOptions[] getStartOptions()
  {
    return m_startOptions;
  }

  public void setStartOptions(StartOptions[] startOptions)
  {
    m_startOptions = startOptions;
  }

  /**
   * This is false unless set.
   */
  public boolean getForceFlag()
  {
    return m_force;
  }

  public void setForceFlag(boolean force)
  {
    m_force = force;
  }
}
