/*
 * Storage data for a VXVOLUME, named by the volume and optionally carrying a signature built from
 * its GUID. Unlike the disk-group data, its sharedness check compares nothing between nodes.
 */
package oracle.ops.verification.framework.storage;

import java.util.HashMap;

import oracle.cluster.verification.StorageType;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.util.VerificationUtil;

class VxVLData extends StorageData implements StorageConstants, StorageWithSignature
{

  private String m_guid = null;

  public VxVLData(String id)
  {
    super(id, StorageType.VXVOLUME);
  }

  VxVLData(String vlname, String guid)
  {
    super(vlname, StorageType.VXVOLUME);
    m_guid = guid;
    if (VerificationUtil.isStringGood(m_guid))
    {
      setStorageSignature(new StorageSignature(m_guid));
    }
  }

  /**
   * Every key of the map goes into one result with status 1; an empty map adds a result with no
   * nodes.
   */
  public void checkSharedness(HashMap<String, StorageData> nodeSDmap,
                              ResultSet rSet)
  {
    // Every node is reported as successful
    rSet.addResult(nodeSDmap.keySet().toArray(new String[0]), 1);
  }

  public String getGUID()
  {
    return m_guid;
  }

  public String toString()
  {
    return super.toString() + LSEP + "guid=" + m_guid;
  }

}
