/*
 * Storage data for a VXFS file system that wraps an Entity of FSDetails for the path. When the
 * entity is VALID, its free space and size are copied into the base storage fields at
 * construction. Sharedness is delegated to the shared file-system sharedness check over the
 * node-to-data map. Errors are read from the wrapped entity.
 */
package oracle.ops.verification.framework.storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oracle.cluster.verification.StorageType;
import oracle.ops.verification.framework.engine.Entity;
import oracle.ops.verification.framework.engine.EntityStatus;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.ResultSet;

public class VxFSData extends StorageData
  implements StorageConstants
{

  private Entity<FSDetails> m_fsDetails;

  public VxFSData(String id)
  {
    super(id, StorageType.VXFS);
    // An empty entity keeps getFSDetails and getEntityErrors from seeing null for objects built
    // only from an id.
    m_fsDetails = new Entity<FSDetails>();
  }

  public VxFSData(String id, Entity<FSDetails> fsDetails)
  {
    super(id, StorageType.VXFS);
    m_fsDetails = fsDetails;

    // For any status other than VALID, free space and size keep the base class defaults, and the
    // reasons stay in the entity's errors.
    if (fsDetails.getStatus() == EntityStatus.VALID)
    {
      setFreeSpace(fsDetails.getValue().getFreeSpace());
      setStorageSize(fsDetails.getValue().getSize());
    }
  }

  public void checkSharedness(HashMap<String, StorageData> nodeSDmap,
                              ResultSet rSet)
  {
    StorageDataHandler.checkFileSystemSharedness(nodeSDmap, rSet);
  }

  public Entity<FSDetails> getFSDetails()
  {
    return m_fsDetails;
  }

  public List<ErrorDescription> getEntityErrors()
  {
    // Returns an empty list rather than null when there are no details, so callers can iterate
    // without a check.
    if (m_fsDetails != null)
    {
      return m_fsDetails.getErrors();
    }
    else
    {
      return new ArrayList<ErrorDescription>();
    }
  }

  public String toString()
  {
    return super.toString() + LSEP + "FSDetails: " + m_fsDetails;
  }

}
