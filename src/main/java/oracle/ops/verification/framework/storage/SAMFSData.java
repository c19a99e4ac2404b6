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
 * Class for storing SAMFS file system information of a particular node.
 */
public class SAMFSData extends StorageData implements StorageConstants {
    /**
     * Defaults to an empty entity, so the one-argument constructor still leaves a value for
     * getFSDetails and getEntityErrors.
     */
    private Entity<FSDetails> m_fsDetails = new Entity<FSDetails>();

    /**
     * Constructor for SAMFSData Implementation.
     */
    public SAMFSData(String id) {
        super(id, StorageType.SAMFS);
    }

    /**
     * Constructor for SAMFSData Implementation.
     */
    public SAMFSData(String id, Entity<FSDetails> fsDetails) {
        super(id, StorageType.SAMFS);
        m_fsDetails = fsDetails;
        // fsDetails must not be null here. Size and free space are copied only from a VALID
        // entity; otherwise they keep what the superclass constructor set.
        if (fsDetails.getStatus() == EntityStatus.VALID) {
            this.setFreeSpace(fsDetails.getValue().getFreeSpace());
            this.setStorageSize(fsDetails.getValue().getSize());
        }
    }

    /**
     * Returns FSDetails object. This object
     * is used for performing FS check.
     */
    public Entity<FSDetails> getFSDetails() {
        return m_fsDetails;
    }

    /**
     * Method for checking shared FS.
     */
    @Override
    public void checkSharedness(HashMap<String, StorageData> nodeSDmap, ResultSet rSet) {
        StorageDataHandler.checkFileSystemSharedness(nodeSDmap, rSet);
    }

    /**
     * Returns entity errors for that node.
     */
    @Override
    public List<ErrorDescription> getEntityErrors() {
        // A missing entity yields a fresh empty list, so callers never get null.
        if (m_fsDetails != null) {
            return m_fsDetails.getErrors();
        }
        return new ArrayList<ErrorDescription>();
    }

    /**
     * Method to return storage info.
     */
    @Override
    public String toString() {
        return super.toString() + LSEP + "FSDetails: " + m_fsDetails;
    }
}
