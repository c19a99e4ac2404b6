package oracle.cluster.verification.constraints;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.ops.mgmt.trace.Trace;

/**
 * Class to store information about a OperatingSystem 
 */
public class CDMCertifiedSystems
{
  /**
   * A LinkedHashMap, so getOSList and getOSReleaseList follow the order in which releases were
   * first added. Re-adding a release replaces its object but keeps its original position.
   */
  private Map<String, CDMOperatingSystem> m_cdmOS;
 /**
 * Default constructor 
 */
  public CDMCertifiedSystems()
  {
     Trace.out("CDMCertifiedSystems: constructor");
     m_cdmOS = new LinkedHashMap<String,CDMOperatingSystem>();
  }
  /**
   * Store the certification information about a OS based on the os Release
   * @param strOSRelease
   * @param os
   */
  public void addCDMOS(String strOSRelease,CDMOperatingSystem os)
  {
    m_cdmOS.put(strOSRelease,os);
  }
  /**
   * Returns the CDMOperatingSystem object based on the OS release.
   * @param strOSRelease
   * @return the CDMOperatingSystem stored for the release, or null
   */
  public CDMOperatingSystem getCDMOS(String strOSRelease)
  {
    return m_cdmOS.get(strOSRelease);
  }
  /**
   * Returns the list of OS for the particular CDMSystem.
   * @return m_cdmOS.values()
   */
  public Collection getOSList()
  {
    // Returns a live view: later additions show through it, and removing an element through it
    // removes that release.
    return m_cdmOS.values();
  }
  /**
   * Returns the List of OS Release that is certified for the given system.
   * @return the list of OS releases
   */
  public List<String> getOSReleaseList()
  {
    // Returns a copy, so changes to the returned list do not affect the stored releases.
    return new ArrayList<String>(m_cdmOS.keySet());
  }
}
