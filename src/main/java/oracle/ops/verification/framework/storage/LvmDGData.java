/*
 * Models an LVM disk group whose storage signature comes from one of two sources: a UUID, or the
 * sorted set of PV IDs that have been added. Sharedness compares these signatures across nodes
 * through StorageDataHandler.checkSignatures. Volume-group attributes are checked by a
 * StorageDataHandler built from the check context.
 */
package oracle.ops.verification.framework.storage;

import java.util.HashMap;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import oracle.cluster.verification.StorageType;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.util.VerificationUtil;

/** 
 * Class to handle LVM DG types
 * attribute: uuid 
 */
class LvmDGData extends StorageData
                implements StorageConstants, StorageWithSignature
{
 
  private String m_uuid = null;

  // holds the PV IDs <-> path information
  // this information is not cross verified
  // this information is used to create the signature
  private SortedMap<String, String> m_pvIDpvPathMap =
      new TreeMap<String, String>();

  public LvmDGData(String id)
  {
    super(id, StorageType.LVMDG);
  }

  LvmDGData(String gname, String uuid)
  {
    super(gname, StorageType.LVMDG);
    m_uuid = uuid; 
    // The UUID becomes the signature only when isStringGood accepts it; otherwise this constructor
    // sets no signature.
    if(VerificationUtil.isStringGood(m_uuid))
    {
      setStorageSignature(new StorageSignature(m_uuid));
    }
  }

  LvmDGData(String gname, String pvID, String pvPath)
  {
    super(gname, StorageType.LVMDG);
    m_pvIDpvPathMap.put(pvID, pvPath);

    // set the signature
    setStorageSignature(new StorageSignature(createSignatureString()));
  }

  /**
   * Every call rebuilds the signature from all PV IDs seen so far. Re-adding an existing ID only
   * replaces its path, so the signature's ID set stays the same.
   */
  public void addPV(String pvID, String pvPath)
  {
    m_pvIDpvPathMap.put(pvID, pvPath);
 
    // set the signature
    setStorageSignature(new StorageSignature(createSignatureString()));
  }

  /**
   * TreeMap keys come out in ascending order, so adding "b" then "a" gives the same string as
   * adding "a" then "b". Nodes that list the same PVs in a different order therefore still match.
   */
  private String createSignatureString()
  {      
    Set<String> pvIDList = m_pvIDpvPathMap.keySet();
    String[] pvIDStrArr = pvIDList.toArray(new String[pvIDList.size()]);
    return VerificationUtil.strArr2String(pvIDStrArr);
  }
  
  @Override
  public void checkSharedness(HashMap<String, StorageData> nodeSDmap,
                              ResultSet rSet)
  {
    StorageDataHandler.checkSignatures(nodeSDmap, rSet);
  }

  @Override
  public void checkStorageAttributes(HashMap<String, StorageData> nodeSDmap,
                                     StorageCheckContext stChkContext,
                                     ResultSet rSet)
  {
    // use StorageDataHandler to check for VG attributes
    new StorageDataHandler(stChkContext).
              checkVGAttributes(nodeSDmap, rSet);
  }

  /**
   * Stays null for objects built from an id alone or from PV IDs.
   */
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
