package oracle.rat.tfa.entity.entitykey;

import com.sleepycat.persist.model.KeyField;
import com.sleepycat.persist.model.Persistent;

import java.util.Date;

/**
 * Key of an AlertClusterReconfiguration: the alert file and the reconfiguration time.
 */
@Persistent
public class AlertClusterReconfigurationKey {
    @KeyField(1)
    private String fileName;
    @KeyField(2)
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

    public Date getreconfigTime() {
        return reconfigTime;
    }
}
