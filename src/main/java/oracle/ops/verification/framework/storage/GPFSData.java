/*
 * Holds what was found about one GPFS storage id: its device, its GUID and a filesystem-details
 * entity. When the four-argument constructor gets details whose status is VALID, it copies their
 * free space and size into the base class. Sharedness across nodes is delegated to
 * StorageDataHandler.checkFileSystemSharedness, and entity errors come from the details entity.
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

public class GPFSData extends StorageData
                      implements StorageConstants
{

  private String m_guid;
  private String m_device;
  private Entity<FSDetails> m_fsDetails;

  public GPFSData(String id)
  {
    super(id, StorageType.GPFS);
    m_fsDetails = new Entity<FSDetails>();
  }

  /**
   * fsDetails must not be null here, because its status is read right away.
   */
  public GPFSData(String id, String device,
                  String guid, Entity<FSDetails> fsDetails)
  {
    super(id, StorageType.GPFS);
    m_device = device;
    m_guid   = guid;
    m_fsDetails = fsDetails;

    // Space figures are copied only from VALID details, so a failed or invalid lookup leaves the
    // base-class values as they were.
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

  protected String getDevice()
  {
    return m_device;
  }

  public String getGUID()
  {
    return m_guid;
  }

  public Entity<FSDetails> getFSDetails()
  {
    return m_fsDetails;
  }

  /**
   * Falls back to a new empty list when there is no details entity, so callers never receive null.
   */
  public List<ErrorDescription> getEntityErrors()
  {
    if (m_fsDetails != null)
    {
      return m_fsDetails.getErrors();
    }
    return new ArrayList<ErrorDescription>();
  }

  public String toString()
  {
    return super.toString() + LSEP + "device=" + m_device +
                             " | guid=" + m_guid +
                             " | FSDetails: " + m_fsDetails;
  }
}
