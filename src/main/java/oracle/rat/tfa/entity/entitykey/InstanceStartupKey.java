/*
 * Composite persistent key of an instance startup: the alert file name and the startup time,
 * stored as given by the constructor.
 */
package oracle.rat.tfa.entity.entitykey;

import com.sleepycat.persist.model.Persistent;

import java.util.Date;

/**
 * Key of an InstanceStartup: the alert file and the startup time.
 */
@Persistent
public class InstanceStartupKey {
    private String fileName;
    private Date startupTime;

    public InstanceStartupKey() {
    }

    public InstanceStartupKey(String fileName, Date startupTime) {
        this.fileName = fileName;
        this.startupTime = startupTime;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * The getter is spelled with a lower-case s; callers must use this exact name.
     */
    public Date getstartupTime() {
        return startupTime;
    }
}
