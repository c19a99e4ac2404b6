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
 * This class contains OCFS specific storage data.
 */
public class OCFSData extends StorageData implements StorageConstants, StorageWithSignature
{

  private String            m_guid;

  private String            m_device;

  private Entity<FSDetails> m_fsDetails = new Entity<FSDetails>();
	
	/**
	 * class constructor
	 * 
	 * @param id -
	 *            storage id
	 */
	public OCFSData(String id)
	{
		super(id, StorageType.OCFS);
	}

	/**
	 * class constructor
	 * 
	 * @param id -
	 *            storage id
	 * @param device -
	 *            filesystem device
	 * @param guid
	 *            OCFS volume guid.
	 */            
	public OCFSData(String id, String device, String guid)
	{
		// Without given details, an empty entity is passed in; its status decides whether size and
		// free space get set.
		this(id, device, guid, new Entity<FSDetails>());
	}

	/**
	 * class constructor
	 * 
	 * @param id -
	 *            storage id
	 * @param device -
	 *            filesystem device
	 * @param guid
	 *            OCFS volume GUID
	 * @param fsDetails
	 *            filesystem details
	 */                
	public OCFSData(String id, String device, String guid, Entity<FSDetails> fsDetails)
	{
		super(id, StorageType.OCFS);
		m_device = device;
		m_guid = guid;
		// The guid becomes the signature compared across nodes by checkSharedness.
		setStorageSignature(new StorageSignature(guid));
        m_fsDetails = fsDetails;
        if(fsDetails.getStatus() == EntityStatus.VALID)
        {
            setFreeSpace(fsDetails.getValue().getFreeSpace());
            setStorageSize(fsDetails.getValue().getSize());
        }
	}

  /**
   * class constructor
   *
   * @param id -
   *            storage id
   * @param fs
   *            FSDetails
   */
  public OCFSData(String id, Entity<FSDetails> fs)
  {
    // This constructor sets no guid or signature, and it does not copy size or free space from the
    // details even when they are VALID.
    super(id, StorageType.OCFS);
    m_fsDetails = fs;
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

	/**
	 * Check sharedness of a given storage.
	 * 
	 * @param nodeSDmap -
	 *            map of nodeNames / storageData Object
	 * @param rSet
	 *            current node result set
	 */
    public void checkSharedness(HashMap<String, StorageData> nodeSDmap, ResultSet rSet)
    {
           // Compares signatures, so data built without a guid has no guid signature to match.
           StorageDataHandler.checkSignatures(nodeSDmap,rSet);

	}

	/**
	 * Retrieve the device attribute, which is file system device.
	 * 
	 * @return - file system device.
	 */
	protected String getDevice()
	{
		return this.m_device;
	}

  /**
   * Retrieve the guid attribute, which is OCFS volume guid.
   *
   * @return - OCFS volume guid.
   */
  public String getGUID()
  {
    return this.m_guid;
  }

  /*
   * @see EntityContainer#getEntityErrors()
   */
  public List<ErrorDescription> getEntityErrors()
  {
    // Returns an empty list instead of null when no details were supplied.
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
		return super.toString() + LSEP + "device=" + m_device + " | guid="
				+ m_guid + " | FSDetails: " + m_fsDetails;
	}
	
}
