/*
 * Storage data for a VXDG disk group, named by the disk group and optionally carrying a signature
 * built from the disk-group id. Sharedness is decided by comparing signatures across nodes, and
 * attributes are checked with the volume-group attribute check of a handler built from the given
 * context.
 */
package oracle.ops.verification.framework.storage;

import java.util.HashMap;

import oracle.cluster.verification.StorageType;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.util.VerificationUtil;

class VxDGData extends StorageData implements StorageConstants, StorageWithSignature
{

  private String m_dgid = null;

  public VxDGData(String id)
  {
    super(id, StorageType.VXDG);
  }

  public VxDGData(String dgname, String dgid)
  {
    super(dgname, StorageType.VXDG);
    m_dgid = dgid;
    // The signature is set only for a usable id, so a node reporting an empty or missing id
    // carries no signature into the cross-node comparison.
    if (VerificationUtil.isStringGood(m_dgid))
    {
      setStorageSignature(new StorageSignature(m_dgid));
    }
  }

  public void checkSharedness(HashMap<String, StorageData> nodeSDmap,
                              ResultSet rSet)
  {
    StorageDataHandler.checkSignatures(nodeSDmap, rSet);
  }

  public void checkStorageAttributes(HashMap<String, StorageData> nodeSDmap, StorageCheckContext stChkContext, ResultSet rSet)
  {
    // A new handler is built from the caller's context on each call, so the check always sees that
    // context's settings.
    new StorageDataHandler(stChkContext).checkVGAttributes(nodeSDmap, rSet);
  }

  public String getDGID()
  {
    return m_dgid;
  }

  public String toString()
  {
    return super.toString() + LSEP + "dgid=" + m_dgid;
  }


}
