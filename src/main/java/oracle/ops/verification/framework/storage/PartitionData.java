package oracle.ops.verification.framework.storage;

import oracle.cluster.verification.StorageType;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * This class contains disk partition specific storage data.
 */
class PartitionData extends StorageData implements StorageConstants
{

    private DiskData m_disk;

    private String   m_partNum;

    // partition type : RAW and CDFS.
    private String   m_partType;

    /**
     * Partition storage constructor.
     * @param id
     */
    PartitionData(String id)
    {
        super(id, StorageType.DISK_PARTITION);
    }

    /**
     * class constructor
     * 
     * @param id -
     *            storage id
     * @param partNum
     *            partition number
     * @param partType
     *            partition type ( RAW / CDFS )
     */
    PartitionData(String id, String partNum, String partType)
    {
        super(id, StorageType.DISK_PARTITION);
        m_partNum = partNum;
        m_partType = partType;
    }

    /**
     * Set disk Data attribute of a partition.
     * 
     * @param disk -
     *            disk data object
     */
    void setDiskData(DiskData disk)
    {
        m_disk = disk;
    }

    /**
     * Retrieve the partition number attribute.
     * 
     * @return - partition number.
     */
    protected String getPartitionNumber()
    {
        return m_partNum;
    }

    /**
     * Retrieve the partition type attribute, which is CDFS , RAW.
     * 
     * @return - file system type.
     */
    protected String getPartitionType()
    {
        return m_partType;
    }

    /**
     * Only a partition type equal to "RAW", ignoring case, counts as raw. A null or empty type is
     * not raw.
     */
    public boolean isRaw()
    {
        return VerificationUtil.isStringGood(m_partType) && m_partType.equalsIgnoreCase("RAW");
    }

    /*
     * @see oracle.ops.verification.framework.storage.StorageData#toString()
     */
    public String toString()
    {
        return super.toString() + LSEP + "Name:" + getID() + " | Type:" + m_partType
                + " | PartNumber:" + m_partNum;
    }

}
