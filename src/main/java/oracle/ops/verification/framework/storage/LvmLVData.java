package oracle.ops.verification.framework.storage;

import java.util.HashMap;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import oracle.cluster.verification.StorageType;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.util.VerificationUtil;

/** 
 * Class to handle LVM LV types
 * attribute: uuid 
 * The <code>LvmLVData</code> 
 *           represents a LV type storage.
 */
class LvmLVData extends StorageData
                implements StorageConstants, StorageWithSignature
{
 
  private String m_uuid = null;

  // holds the PV IDs <-> path information
  // this information is not cross verified
  // this information is used to create the signature
  private SortedMap<String, String> m_pvIDpvPathMap =
      new TreeMap<String, String>();


  public LvmLVData(String id)
  {
    super(id, StorageType.LVMLV);
  }

  LvmLVData(String lvname, String uuid)
  {
    super(lvname, StorageType.LVMLV);
    m_uuid = uuid; 
    // An empty or missing uuid leaves the signature unset rather than storing an empty one.
    if(VerificationUtil.isStringGood(m_uuid))
    {
      setStorageSignature(new StorageSignature(m_uuid));
    }
  }

  LvmLVData(String lvname, String pvID, String pvPath)
  {
    super(lvname, StorageType.LVMLV);
    m_pvIDpvPathMap.put(pvID, pvPath);

    // set the signature
    setStorageSignature(new StorageSignature(createSignatureString()));
  }

  /**
   * Re-adding a known PV ID only swaps its path; the signature, built from IDs alone, stays the
   * same.
   */
  public void addPV(String pvID, String pvPath)
  {
    m_pvIDpvPathMap.put(pvID, pvPath);

    // set the signature
    setStorageSignature(new StorageSignature(createSignatureString()));
  }
  
  private String createSignatureString()
  {      
    Set<String> pvIDList = m_pvIDpvPathMap.keySet();
    String[] pvIDStrArr = pvIDList.toArray(new String[pvIDList.size()]);
    return VerificationUtil.strArr2String(pvIDStrArr);
  }
    
  /**
   * Every node in the map is reported with result 1 without comparing signatures, since LVs are
   * taken to be shared.
   */
  @Override
  public void checkSharedness(HashMap<String, StorageData> nodeSDmap,
                              ResultSet rSet)
  {
    // assume that LVs will always be shared
    rSet.addResult(nodeSDmap.keySet().toArray(new String[0]),
                   1);
  }
   
  public String getUID()
  {
    return m_uuid;
  }
 
  @Override
  public String toString()
  {
    return super.toString() + LSEP + "uuid=" + m_uuid;
  }
}
