/*
 * Composite persistent key of a cluster reconfiguration: the alert file name and the
 * reconfiguration time, stored as given.
 */
package oracle.rat.tfa.entity.entitykey;

import com.sleepycat.persist.model.Persistent;

import java.util.Date;

/**
 * Key of an AlertClusterReconfiguration: the alert file and the reconfiguration time.
 */
@Persistent
public class AlertClusterReconfigurationKey {
    private String fileName;
    private Date reconfigTime;

    public AlertClusterReconfigurationKey() {
    }

    public AlertClusterReconfigurationKey(String fileName, Date reconfigTime) {
        this.fileName = fileName;
        this.reconfigTime = reconfigTime;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * The getter is spelled with a lower-case r; callers must use this exact name.
     */
    public Date getreconfigTime() {
        return reconfigTime;
    }
}
