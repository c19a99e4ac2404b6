/*
 * Composite persistent key of an instance shutdown: the alert file name and the shutdown time,
 * stored as given by the constructor.
 */
package oracle.rat.tfa.entity.entitykey;

import com.sleepycat.persist.model.Persistent;

import java.util.Date;

/**
 * Key of an InstanceShutdown: the alert file and the shutdown time.
 */
@Persistent
public class InstanceShutdownKey {
    private String fileName;
    private Date shutdownTime;

    public InstanceShutdownKey() {
    }

    public InstanceShutdownKey(String fileName, Date shutdownTime) {
        this.fileName = fileName;
        this.shutdownTime = shutdownTime;
    }

    public String getFileName() {
        return fileName;
    }

    public Date getShutdownTime() {
        return shutdownTime;
    }
}
