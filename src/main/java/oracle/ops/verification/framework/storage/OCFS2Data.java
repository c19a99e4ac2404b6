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
 * This class contains OCFS2 specific storage data.
 * 
 */
public class OCFS2Data extends StorageData implements StorageConstants, StorageWithSignature
{

    private String m_guid;

    private String m_device;

    /**
     * Starts as an empty entity so the id-only constructor never leaves it null. The full
     * constructor replaces it.
     */
    private Entity<FSDetails> m_fsDetails = new Entity<FSDetails>();

    /**
     * class constructor
     *
     * @param id -
     *            storage id
     */
    public OCFS2Data(String id)
    {
        super(id, StorageType.OCFS2);
    }

    /**
     * class constructor
     *
     * @param id -
     *            storage id
     * @param device -
     *            filesystem device
     * @param guid
     *            OCFS2 volume guid
     * @param fsDetails
     *            filesystem details
     */
    public OCFS2Data(String id, String device, String guid, Entity<FSDetails> fsDetails)
    {
        super(id, StorageType.OCFS2);
        m_device = device;
        m_guid = guid;
        // The guid becomes the storage signature that checkSignatures compares between nodes.
        setStorageSignature(new StorageSignature(guid));
        m_fsDetails = fsDetails;
        // Size and free space are taken only from VALID details; any other status leaves them
        // unset here.
        if (fsDetails.getStatus() == EntityStatus.VALID)
        {
            setFreeSpace(fsDetails.getValue().getFreeSpace());
            setStorageSize(fsDetails.getValue().getSize());
        }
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
        // Nodes count as sharing this storage when their signatures match.
        StorageDataHandler.checkSignatures(nodeSDmap, rSet);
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
     * Retrieve the guid attribute, which is OCFS2 volume guid.
     * 
     * @return - OCFS2 volume guid.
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
        // Stays non-null unless a caller passed null details; in that case an empty list is
        // returned.
        if (m_fsDetails != null)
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
        return super.toString() + LSEP + "device=" + m_device + " | guid=" + m_guid
                + " | FSDetails: " + m_fsDetails;
    }

}
