/*
 * Holds one node's ACFS storage data: an optional file system details entity, the ACFS version and
 * the disk group name. Free space and size reach the base StorageData in one of two ways: from a
 * valid FSDetails entity, or from raw byte counts converted to kilobytes. Sharedness across nodes
 * is handed to StorageDataHandler.checkFileSystemSharedness. Entity errors are read from the
 * details entity.
 */
package oracle.ops.verification.framework.storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oracle.cluster.verification.StorageSize;
import oracle.cluster.verification.StorageType;
import oracle.cluster.verification.StorageUnit;
import oracle.ops.verification.framework.engine.Entity;
import oracle.ops.verification.framework.engine.EntityStatus;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.ResultSet;

/**
 * Class to hold the Storage Data for
 * ACFS storage type
 *
 */
public class ACFSData extends StorageData implements StorageConstants {

    /**
     * file system details collected for this ACFS storage
     */
    private Entity<FSDetails> m_fsDetails = new Entity<FSDetails>();

    /*
     * ACFS version active on the node
     */
    private String m_version;

    /*
     * ACFS disk group name
     */
    private String m_diskGrpName;


    public ACFSData(String id) {
        super(id, StorageType.ACFS);
    }

    /**
     * Free space and size are copied only when the entity status is VALID; any other status leaves
     * them as the base constructor set them, though the entity is kept for its errors.
     */
    public ACFSData(String id, Entity<FSDetails> fsDetails) {
        super(id, StorageType.ACFS);
        this.m_fsDetails = fsDetails;
        if (fsDetails.getStatus() == EntityStatus.VALID) {
            setFreeSpace(fsDetails.getValue().getFreeSpace());
            setStorageSize(fsDetails.getValue().getSize());
        }
    }

    /**
     * free and size are byte counts, divided by 1024 with integer truncation, so 1536 bytes
     * becomes 1 KB and 1023 bytes becomes 0 KB.
     */
    public ACFSData(String id, String ver, String diskGrpName, long free, long size) {
        super(id, StorageType.ACFS);
        this.m_version = ver;
        this.m_diskGrpName = diskGrpName;
        setFreeSpace(new StorageSize(free/1024L, StorageUnit.KBYTE));
        setStorageSize(new StorageSize(size/1024L, StorageUnit.KBYTE));
    }

    void setVer(String ver) {        
        m_version = ver;
    }

    void setDiskGrpName(String diskGrpName) {
        this.m_diskGrpName = diskGrpName;
    }
    
    @Override
    public void checkSharedness(HashMap<String, StorageData> nodeSDmap,
            ResultSet rSet) {
        // The check covers the whole node-to-data map, not this instance alone.
        StorageDataHandler.checkFileSystemSharedness(nodeSDmap, rSet);
    }

    public String getVersion() {
        return this.m_version;
    }
    
    public String getDiskGrpName() {
        return this.m_diskGrpName;
    }

    public Entity<FSDetails> getFSDetails() {
        return m_fsDetails;
    }

    /**
     * @return the list of errors of the file system details entity,
     * or an empty list if there are no details
     */
    @Override
    public List<ErrorDescription> getEntityErrors() {
        // A null details field yields a fresh empty list, so callers can iterate without a null
        // check.
        if (this.m_fsDetails != null)
            return this.m_fsDetails.getErrors();
        return new ArrayList<ErrorDescription>();

    }

    @Override
    public String toString() {
        return super.toString() + LSEP + "version=" + this.m_version + " | diskGrpName=" + this.m_diskGrpName + 
                " | FSDetails: " + this.m_fsDetails;

    }
}
