package oracle.ops.verification.framework.storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oracle.cluster.verification.StorageType;
import oracle.ops.verification.framework.engine.Entity;
import oracle.ops.verification.framework.engine.EntityStatus;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.ResultSet;

/**
 * This class contains native filesystem specific storage data.
 */
public class NativeFSData extends StorageData implements StorageConstants
{
  /**
   * Filesystem Details - type,free space,size etc.
   */
  private Entity<FSDetails> m_fsDetails;

  /**
   * class constructor
   * 
   * @param id -
   *            storage id
   */
  public NativeFSData(String id)
  {
    super(id, StorageType.FILESYSTEM);
  }

  /**
   * class constructor
   * 
   * @param id -
   *            storage id
   * @param fsDetails
   *            filesystem details
   */
  public NativeFSData(String id, Entity<FSDetails> fsDetails)
  {
    super(id, StorageType.FILESYSTEM);
    // Free space and size are copied only when the details are VALID; otherwise they stay at the
    // base-class values.
    m_fsDetails = fsDetails;
    if(fsDetails.getStatus() == EntityStatus.VALID)
    {
      setFreeSpace(fsDetails.getValue().getFreeSpace());
      setStorageSize(fsDetails.getValue().getSize());
    }
  }

  /**
   * Check sharedness of a given file system.
   * 
   * @param nodeSDmap -
   *            map of compatible nodeNames / storageData Object
   * @param rSet
   *            current node resultset
   */
public void checkSharedness(HashMap<String, StorageData> nodeSDmap, ResultSet rSet)
  {
        StorageDataHandler.checkFileSystemSharedness(nodeSDmap,rSet);
  }

    /**
     * Retrieve the file system details attribute.
     *
     * @return - file system entity.
     */
    public Entity<FSDetails> getFSDetails()
    {
        return m_fsDetails;
    }

  /*
   * @see EntityContainer#getEntityErrors()
   */
  public List<ErrorDescription> getEntityErrors()
  {
    // This constructor leaves the details null, so callers get an empty list instead of null.
    if(m_fsDetails != null)
    {
      return m_fsDetails.getErrors();
    }
    else
    {
      return new ArrayList<ErrorDescription>();
    }
  }

  /*
   * @see oracle.ops.verification.framework.storage.StorageData#toString()
   */
  public String toString()
  {
    return super.toString() + LSEP + "FSDetails: " + m_fsDetails;
  }
}
