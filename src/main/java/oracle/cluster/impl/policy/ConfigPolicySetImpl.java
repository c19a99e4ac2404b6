/*
 * Holds a policy set in memory and sends it to the cluster layer through CRSNative. Callers fill
 * the set first: the policy list, the server pool names, and optionally the policy to activate.
 * Then they call register, which checks the data in validatePSData and copies it into a
 * PolicySetter. Policy names are sent as the hex of their hash, and the readable name goes into
 * the description. setPolicyList must be called before register, because validation and encoding
 * both iterate m_configPolicies.
 */
package oracle.cluster.impl.policy;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.common.ManageableEntityImpl;
import oracle.cluster.impl.crs.cops.CRSNative;
import oracle.cluster.impl.crs.cops.PolicySetter;
import oracle.cluster.policy.ConfigPolicy;
import oracle.cluster.policy.ConfigPolicyException;
import oracle.cluster.policy.ConfigPolicySet;
import oracle.cluster.policy.ConfigPolicySetException;
import oracle.cluster.policy.DatabaseRank;
import oracle.cluster.resources.PrCpMsgID;
import oracle.cluster.server.ServerException;
import oracle.cluster.server.ServerFactory;
import oracle.cluster.server.ServerGroupException;
import oracle.cluster.server.ServerPool;
import oracle.cluster.util.CryptoUtil;
import oracle.cluster.util.CryptoUtilException;
import oracle.ops.mgmt.trace.Trace;

/**
 * Implementation class for a ConfigPolicySet interface.
 */
public class ConfigPolicySetImpl extends ManageableEntityImpl implements ConfigPolicySet
{
  /**
   * A list of the policies to be contained in the policy set.
   */
  protected List<ConfigPolicy> m_configPolicies;

  /**
   * A set of server pool names to be contained in the policy set.
   */
  protected Set<String> m_poolNames = new HashSet<String>();

  /**
   * A policy name on which to activate.
   */
  protected String m_policyToActivate;

  /**
   * This contains the last activated policy
   */
  protected String m_lastActivatedPolicy;

  /**
   * {@inheritDoc}
   */
  public List<ConfigPolicy> getConfigPolicies()
  {
    // Returns the same list reference given to setPolicyList, so later edits by the caller are
    // seen by the next register; it is null until that setter runs.
    return m_configPolicies;
  }

  /**
   * {@inheritDoc}
   */
  public String lastActivatedPolicy()
  {
    return m_lastActivatedPolicy;
  }

  /**
   * {@inheritDoc}
   */
  public void setLastActivatedPolicy(String lastAPol)
  {
    // Only stored here for reading back; register never sends it, and sends m_policyToActivate
    // plus the ignore flag instead.
    m_lastActivatedPolicy = lastAPol;
  }

  /**
   * {@inheritDoc}
   */
  public void setPolicyToActivate(String policy) throws ConfigPolicySetException
  {
    if (null == policy)
    {
      throw new ConfigPolicySetException(PrCpMsgID.INVALID_PARAMETER, policy);
    }
    // Kept as the plain name; register checks it against the policy names before hashing it.
    m_policyToActivate = policy;
  }

  /**
   * {@inheritDoc}
   */
  public void setServerPoolNames(Set<String> poolNames) throws ConfigPolicySetException
  {
    if (null == poolNames)
    {
      throw new ConfigPolicySetException(PrCpMsgID.INVALID_PARAMETER, poolNames);
    }
    // The given set replaces the default empty set by reference, without copying.
    m_poolNames = poolNames;
  }

  /**
   * {@inheritDoc}
   */
  public List<String> getServerPoolNames()
  {
    // Returns a copy, so changing the returned list does not change the pools held here.
    return new ArrayList<String>(m_poolNames);
  }

  /**
   * {@inheritDoc}
   */
  public void setPolicyList(List<ConfigPolicy> policyList) throws ConfigPolicySetException
  {
    if (null == policyList)
    {
      throw new ConfigPolicySetException(PrCpMsgID.INVALID_PARAMETER, policyList);
    }
    // Stored by reference; register later walks every policy in it.
    m_configPolicies = policyList;
  }


  /**
   * {@inheritDoc}
   */
  public void register(boolean keepPools)
      throws ConfigPolicySetException, ServerGroupException, ConfigPolicyException
  {
    // Forces change by default
	register(keepPools, true);
  }

  /**
   * {@inheritDoc}
   */
  public void register(boolean keepPools, boolean force)
      throws ConfigPolicySetException, ConfigPolicyException, ServerGroupException
  {
    // Ignoring the last activated policy defaults to false; only
    // ConfigPolicySetFactoryImpl.removeDatabases passes true, through the protected overload.
    register(keepPools, force, false);
  }
  /**
   * Validates the policy set data and registers it with CRS.
   */
  protected void register(boolean keepPools, boolean force, boolean ignoreLastActivatePol)
      throws ConfigPolicySetException, ServerGroupException, ConfigPolicyException
  {
    // Validate the presence of all the data before contacting CRS layer
    validatePSData();
    Trace.out("data validated....all data correct");

    // The PolicySetter gathers every piece of data so that the whole set is registered in one
    // native call.
    PolicySetter ps = new PolicySetter();
    CRSNative nativeComm = new CRSNative();

    Trace.out("server pool names" + m_poolNames);
    //transfer all the data
    Trace.out("last act pol name:::"+m_policyToActivate);
    try
    {
      // Activation is optional; when no name is set, the setter gets no policy to activate.
      if (m_policyToActivate != null)
      {
        // The name is checked in plain form because only its hash reaches CRS, where a misspelling
        // could no longer be reported by name.
        ensurePolicyExistence(m_policyToActivate);
        // Uses the same hex-of-hash encoding as ConfigPolicySetFactoryImpl.activatePolicy and the
        // policy names below, so the value matches a registered policy.
        String pol2act = new CryptoUtil().byte2Hex(new CryptoUtil().getHash(m_policyToActivate));
        ps.setPolicyToActivate(pol2act);
      }
    }
    catch (CryptoUtilException cue)
    {
      throw new ConfigPolicySetException(cue);
    }

    try
    {
      // Pool names become space-separated entity names; getConfigPolicySet in the factory splits
      // the read-back value on single spaces.
      ps.setServerPoolNames(cvt2String(new ArrayList<String>(m_poolNames))); // convert to space-separated string
    }
    catch (ServerException se)
    {
      throw new ServerGroupException(se);
    }
    List<PolicySetter.InternalPolicy> inpList = new ArrayList<PolicySetter.InternalPolicy>();
    for (ConfigPolicy cp : m_configPolicies)
    {
      List<ServerPool> poolList = cp.getSPList();
      String codedPolicyName;
      try
      {
        codedPolicyName = new CryptoUtil().byte2Hex(new CryptoUtil().getHash(cp.getName()));
      }
      catch (CryptoUtilException cue)
      {
        throw new ConfigPolicySetException(cue);
      }
      PolicySetter.InternalPolicy inp = ps.createInternalPolicy(codedPolicyName);
      Trace.out("policy name passed" + codedPolicyName);
      // The internal policy name is a hash, so the readable name is kept in the description with
      // the prefix "SRVM:".
      inp.setDescription("SRVM:" + cp.getName());
      List<PolicySetter.InternalPolicy.InternalSP> insList = new ArrayList<PolicySetter.InternalPolicy.InternalSP>();
      for (ServerPool sp : poolList)
      {
        Trace.out("server pool name" + sp.getName());
        Trace.out("server pool max" + sp.getMaxSize());
        Trace.out("server pool min" + sp.getMinSize());
        Trace.out("server pool imp" + sp.getImportance());

        // Each pool's min, max and importance are copied per policy, so the same pool can be sized
        // differently in each policy.
        PolicySetter.InternalPolicy.InternalSP ins = inp.createInternalSP(sp.getName());
        ins.setSpoolMax(sp.getMaxSize());
        ins.setSpoolMin(sp.getMinSize());
        ins.setSpoolImp(sp.getImportance());
        insList.add(ins);
      }
      inp.setSPList(insList);

      List<DatabaseRank> dbList = cp.getDBList();
      List<PolicySetter.InternalPolicy.InternalRes> insResList = new ArrayList<PolicySetter.InternalPolicy.InternalRes>();
      for (DatabaseRank db : dbList)
      {
        Trace.out("Database name " + db.getName());
        // Databases are sent by resource name, which comes from DatabaseFactory, together with a
        // rank that DatabaseRankImpl keeps between 0 and 5.
        PolicySetter.InternalPolicy.InternalRes ins = inp.createInternalRes(db.getName(), db.getRank());
        Trace.out("Resource rank " + db.getRank());
        insResList.add(ins);
      }
      inp.setResList(insResList);
      inpList.add(inp);
    }
    ps.setPolicyList(inpList);

    // keepPools, force and ignore-last-activated are passed through unchanged; the default
    // overloads send force true and ignore false.
    ps.setKeepPoolsFlag(keepPools);
    ps.setForceFlag(force);
    ps.setIgnoreLastActivatedPol(ignoreLastActivatePol);
    try
    {
      // A CRSException from native registration is wrapped as a ConfigPolicySetException.
      CRSNative.regPolicySet(ps);
    }
    catch (CRSException e)
    {
      throw new ConfigPolicySetException(e);
    }
  }

  /**
   * Maps each pool name through ServerFactory and appends a space after each one, so two pools
   * give "x y " with a trailing space.
   */
  private String cvt2String(List<String> spList) throws ServerException
  {
    StringBuffer sb1 = new StringBuffer();
    //iterate through list
    ServerFactory sf = ServerFactory.getInstance();
    for (String s1 : spList)
    {
      sb1.append(sf.getServerGroupEntityName(s1) + " ");
    }
    Trace.out("cv2String = " + sb1.toString());
    return sb1.toString();
  }

  /**
   * Joins the validation messages, putting the platform line separator after every entry,
   * including the last.
   */
  private String cvt2String1(List<String> stringList)
  {
    StringBuffer sb1 = new StringBuffer();
    //iterate through the array and populate each string        
    String separator = System.getProperty("line.separator");
    for (String s1 : stringList)
    {
      sb1.append(s1);
      sb1.append(separator);
    }
    Trace.out("cvt2String1 returns" + sb1.toString());
    return sb1.toString();
  }

  /**
   * The match is exact and case-sensitive against the names of the policies in m_configPolicies.
   */
  private void ensurePolicyExistence(String pName) throws ConfigPolicySetException
  {
    List<String> polNames = new ArrayList<String>();
    for (ConfigPolicy cp : m_configPolicies)
    {
      polNames.add(cp.getName());
    }
    if (!polNames.contains(pName))
    {
      throw new ConfigPolicySetException(PrCpMsgID.INVALID_PARAMETER, pName);
    }
  }

  /**
   * Collects every problem found before throwing, so the caller sees all errors in one exception
   * rather than only the first.
   */
  private void validatePSData() throws ConfigPolicySetException, ConfigPolicyException
  {
    Trace.out("Validating PolicySet data...");
    Set<String> poolSetForPolicySet = new HashSet<String>(m_poolNames);
    List<String> errorMessages = new ArrayList<String>();
    List<String> policyNames = new ArrayList<String>();
    if (m_poolNames.size() != poolSetForPolicySet.size())
    {
      String err = new ConfigPolicySetException(PrCpMsgID.DUPLICATE_SERVER_POOLS_FOUND_FOR_POLICYSET, m_poolNames).getMessage();
      errorMessages.add(err);
    }
    List<DatabaseRank> dbPolicies = new ArrayList<DatabaseRank>();
    for (int i = 0; i < this.m_configPolicies.size(); i++)
    {
      ConfigPolicy cp = this.m_configPolicies.get(i);
      List<ServerPool> spList = cp.getSPList();
      List<String> poolNamesForPolicy = new ArrayList<String>();
      policyNames.add(cp.getName());
      List<DatabaseRank> dbList = cp.getDBList();
      for (int j = 0; j < spList.size(); j++)
      {
        poolNamesForPolicy.add(spList.get(j).getName());
      }
      Trace.out("Validating Database data..." + dbList.toString());
      // The first policy's database list becomes the reference that every policy is compared
      // against in both directions.
      if (0 == i)
      {
        dbPolicies = dbList;
      }
      HashSet<String> poolSet = new HashSet<String>(poolNamesForPolicy);
      // The count of distinct pool names in a policy must equal the set's pool count; with set
      // {p1,p2}, a policy listing [p1,p1] gives size 1 and is reported here.
      if (poolSet.size() != poolSetForPolicySet.size())
      {
        Trace.out("Unexpected number of Server Pools found in policy " + cp.getName());
        String err = new ConfigPolicySetException(PrCpMsgID.DUPLICATE_SERVER_POOLS_FOUND_FOR_POLICY, cp.getName(), poolNamesForPolicy).getMessage();
        errorMessages.add(err);
      }
      // Every pool of the set must appear in the policy; in the [p1,p1] example this check also
      // fails, so that policy gets two messages.
      if (! poolSet.containsAll(m_poolNames))
      {
        String err = new ConfigPolicySetException(PrCpMsgID.INVALID_SERVER_POOL_LIST, poolNamesForPolicy,
                                                  cp.getName()).getMessage();
        errorMessages.add(err);
      }
      // containsAll uses DatabaseRankImpl.equals, which ignores case and rank, so DB1 at rank 3
      // matches db1 at rank 5, but a missing database is reported.
      if (!dbPolicies.containsAll(dbList) || !dbList.containsAll(dbPolicies))
      {
        String err = new ConfigPolicySetException(PrCpMsgID.INVALID_RESOURCE_LIST, dbList, cp.getName()).getMessage();
        errorMessages.add(err);
      }
    }
    HashSet<String> policySet = new HashSet<String>(policyNames);
    // A repeated policy name makes the set smaller than the list, which marks a duplicate.
    if (policySet.size() != policyNames.size())
    {
      String err = new ConfigPolicySetException(PrCpMsgID.DUPLICATE_POLICIES_FOUND, policyNames).getMessage();
      errorMessages.add(err);
    }
    // All collected errors go into a single POLICYSET_INPUT_VALIDATION_FAILED exception.
    if (errorMessages.size() > 0)
    {
      String combinedErrorMessage = cvt2String1(errorMessages);
      throw new ConfigPolicySetException(PrCpMsgID.POLICYSET_INPUT_VALIDATION_FAILED, combinedErrorMessage);
    }
  }

  /**
   * Encodes the passed in name as unicode escape sequences based on the default character set of the
   * currently running JVM
   * @param name Name of the policy set object to mangle
   * @return Mangled name
   * @throws ConfigPolicySetException If name passed in is null 
   */
  public String mangleName(String name) throws ConfigPolicySetException
  {
    StringBuffer ostr = new StringBuffer();
    if (name == null)
    {
      throw new ConfigPolicySetException(PrCpMsgID.INVALID_PARAMETER, name);
    }
    for (int i = 0; i < name.length(); i++)
    {
      ostr.append("\\u");
      String hex = null;
      Charset chSet1 = Charset.defaultCharset();
      String chSet = chSet1.toString();
      if (chSet.equals("US-ASCII"))
      {
        // For US-ASCII and UTF-8 only the low 8 bits are kept, so a char above 0xFF loses its high
        // byte.
        hex = Integer.toHexString(name.charAt(i) & 0xFF);
      }
      else if (chSet.equals("UTF-8"))
      {
        hex = Integer.toHexString(name.charAt(i) & 0xFF);
      }
      else if (chSet.equals("UTF-16"))
      {
        hex = Integer.toHexString(name.charAt(i) & 0xFFFF);
      }
      else
      {
        // Other charsets keep the full char value, which is at most four hex digits.
        hex = Integer.toHexString(name.charAt(i) & 0xFFFFFFFF);
      }

      // Pads with zeros up to four digits, so 0x9 becomes "0009".
      for (int j = 0; j < (4 - hex.length()); j++)
        ostr.append("0");
      ostr.append(hex.toLowerCase());
    }
    return (new String(ostr));
  }
}
