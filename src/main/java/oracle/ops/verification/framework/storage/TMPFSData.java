/*
 * Storage data for a tmpfs file system, stored in the base record with storage type TMPFS. When
 * valid file-system details are given, their free space and size are copied into the base record.
 * Sharedness across nodes is judged by the shared file-system check, and entity errors are read
 * from the held details.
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

public class TMPFSData extends StorageData implements StorageConstants {

    private Entity<FSDetails> m_fsDetails = new Entity<FSDetails>();

    public TMPFSData(String storageName) {
        super(storageName,StorageType.TMPFS);
    }

    public TMPFSData(String storageName,
                     Entity<FSDetails> fsDetails) {
        super(storageName,StorageType.TMPFS);
        m_fsDetails = fsDetails;
        // Size and free space are copied only when the details are VALID; otherwise the base
        // record keeps its own values.
        if(fsDetails.getStatus() == EntityStatus.VALID) {
           this.setFreeSpace(fsDetails.getValue().getFreeSpace());
           this.setStorageSize(fsDetails.getValue().getSize());
        }
    }

    public void checkSharedness(
           HashMap<String, StorageData> nodeSDmap, ResultSet rSet) {
        StorageDataHandler.checkFileSystemSharedness(
                           nodeSDmap, rSet);
    }

    public Entity<FSDetails> getFSDetails() {
        return m_fsDetails;
    }

    public List<ErrorDescription> getEntityErrors() {
        if(m_fsDetails != null)
           return m_fsDetails.getErrors();
        // Returns a fresh empty list instead of null, so callers can iterate without a null check.
        return new ArrayList<ErrorDescription>();
    }
    
    @Override
    public String toString() {
        return super.toString() + LSEP + "FSDetails: " + m_fsDetails;
    }

}
