package oracle.cluster.impl.policy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.crs.cops.CRSNative;
import oracle.cluster.impl.crs.cops.CRSNativeException;
import oracle.cluster.impl.crs.cops.PolicyGetter;
import oracle.cluster.policy.ConfigPolicy;
import oracle.cluster.policy.ConfigPolicyException;
import oracle.cluster.policy.ConfigPolicySet;
import oracle.cluster.policy.ConfigPolicySetException;
import oracle.cluster.resources.PrCpMsgID;
import oracle.cluster.server.ServerException;
import oracle.cluster.util.CryptoUtil;
import oracle.cluster.util.CryptoUtilException;
import oracle.ops.mgmt.trace.Trace;

/**
 * Factory for creating policy sets.
 */
public class ConfigPolicySetFactoryImpl
{
  private static ConfigPolicySetFactoryImpl s_instance;
  /**
   * Key under which the current policy is found in the map filled by PolicyGetter when built with
   * true.
   */
  private final static String CURRENT_POLICY = "Current";
  private final static String FREE_POLICY = "Free";

  /**
   * Constructor (private).
   */
  private ConfigPolicySetFactoryImpl()
  {
    Trace.out("Private constructor for ConfigPolicySetFactoryImpl");
  }

  /**
   * Create a singleton instance of the policy set factory.
   *
   * @return A PolicySetFactory object
   */
  public  synchronized static ConfigPolicySetFactoryImpl getInstance()
  {
    if (null == s_instance)
    {
      s_instance = new ConfigPolicySetFactoryImpl();
    }
    return s_instance;
  }

  /**
   * Activate a policy by name of the policy in a policy set.
   * @param pName Name of the policy to activate from policy set
   * @param force Boolean indicating if the activation should be forced or not
   * @throws ConfigPolicyException CRS generated policy exception
   * @throws CRSException Native code is throwing this exception
   */
  public void activatePolicy(String pName, boolean force) 
    throws ConfigPolicyException, CRSException
  {
    try
    {
      // Policies are keyed in CRS by the hex form of the hash of their name, the same encoding
      // register uses, so the plain name must be converted before activation.
      String mangledName = new CryptoUtil().byte2Hex(new CryptoUtil().getHash(pName));
      CRSNative.activatePolicy(mangledName, force);
    }
    catch (CryptoUtilException cue)
    {
      throw new ConfigPolicyException(cue);
    }
  }

  /**
   * Get the last activated policy from the policy set
   * @return policy (A ConfigPolicy object)
   * @throws ConfigPolicySetException CRS generated policyset exception
   * @throws ConfigPolicyException Policy creation/interaction exception
   * @throws SoftwareModuleException CRS generated software module exception
   * @throws ServerException CRS generated Servers exception
   */
  public ConfigPolicy getLastActivatedPolicy() throws ConfigPolicyException, ConfigPolicySetException, SoftwareModuleException, ServerException
  {
    PolicyGetter pg = new PolicyGetter();
    try
    {
      CRSNative.getPolicySet(pg);  
    }
    catch (CRSException e)
    {
      throw new ConfigPolicyException(e);
    }
    Map<String, ConfigPolicy> polMap = pg.getPolicyMap();
    String lastActivatedPolicy = pg.getLastActPol();    
    // Returns null when no policy has been activated or the last activated name is not in the map.
    return polMap.get(lastActivatedPolicy);    
  }

  /**
   * Get the current policy from the policy set
   * @return policy (A ConfigPolicy object)
   * @throws ConfigPolicySetException CRS generated policyset exception
   * @throws ConfigPolicyException Policy creation/interaction exception
   * @throws SoftwareModuleException CRS generated software module exception
   * @throws ServerException CRS generated Servers exception
   */
  public ConfigPolicy getCurrentPolicy() throws ConfigPolicyException, ConfigPolicySetException, SoftwareModuleException, ServerException
  {
    // The true flag makes the getter include the current policy, which is then looked up under
    // CURRENT_POLICY.
    PolicyGetter pg = new PolicyGetter(true);
    try
    {
      CRSNative.getPolicySet(pg);  
    }
    catch (CRSException e)
    {
      throw new ConfigPolicyException(e);
    }
    Map<String, ConfigPolicy> polMap = pg.getPolicyMap();
    // Returns null when the map holds no entry under that key.
    return polMap.get(CURRENT_POLICY);
  }
  /**
   *  Get a representation of the currently defined policy set.
   * @throws ConfigPolicySetException CRS generated policyset exception
   * @throws ConfigPolicyException Policy creation/interaction exception
   * @throws SoftwareModuleException CRS generated software module exception
   * @throws ServerException CRS generated Servers exception exception
   */
  public ConfigPolicySet getConfigPolicySet()
    throws ConfigPolicySetException, SoftwareModuleException, ConfigPolicyException, ServerException
  {
    ConfigPolicySet cps = new ConfigPolicySetImpl();
    PolicyGetter pg = new PolicyGetter();
    try
    {
      CRSNative.getPolicySet(pg);  
    }
    catch (CRSException e)
    {
      // Native status 184 turns into a retrieval failure; any other CRS error is rethrown as a
      // policy exception.
      Throwable thr = e.getCause();
      if (thr != null && CRSNativeException.class.isInstance(thr))
      {
        CRSNativeException ne = (CRSNativeException) thr;
        if (ne.getStatus() == 184)
        {
          throw new ConfigPolicySetException(PrCpMsgID.POLICYSET_RETRIEVAL_FAILED);
        }
      }
      throw new ConfigPolicyException(e);
    }
    cps.setLastActivatedPolicy(pg.getLastActPol());
    // Pool names arrive as one space-separated string; a null or blank string leaves the set
    // empty, and the HashSet drops repeated names.
    if (pg.getSpoolsForPset() != null && !pg.getSpoolsForPset().trim().isEmpty())
      cps.setServerPoolNames(new HashSet<String>(new ArrayList<String>(Arrays
          .asList(pg.getSpoolsForPset().split(" ")))));
    cps.setPolicyList(pg.getCpList());
    return cps;
  }



  /**
   * Creates a policy set object representing the policy set data which is used for interaction with the data
   * in the policy set.
   *
   * @throws ConfigPolicySetException
   */
  public ConfigPolicySet createConfigPolicySet()
    throws ConfigPolicySetException, SoftwareModuleException, ConfigPolicyException, ServerException
  {
    return new ConfigPolicySetImpl();
  }

  /**
   * Re-registers the currently defined policy set, ignoring the last activated policy.
   *
   * @throws ConfigPolicySetException
   */
  public static void removeDatabases()
    throws ConfigPolicySetException
  {
    ConfigPolicySetFactoryImpl configPolSetFactory = ConfigPolicySetFactoryImpl.getInstance();
    try
    {
      // The cast holds only because getConfigPolicySet always builds a ConfigPolicySetImpl, whose
      // three-argument register is not on the interface.
      ConfigPolicySetImpl configPolicySet = (ConfigPolicySetImpl)configPolSetFactory.getConfigPolicySet();
      // Sets keep pools, force and ignore-last-activated-policy flags to true
      configPolicySet.register(true, true, true);
    }
    catch (ConfigPolicyException e)
    {
      throw new ConfigPolicySetException(e);
    }
    catch (SoftwareModuleException e)
    {
      throw new ConfigPolicySetException(e);
    }
    catch (ServerException e)
    {
      throw new ConfigPolicySetException(e);
    }
  }
}
