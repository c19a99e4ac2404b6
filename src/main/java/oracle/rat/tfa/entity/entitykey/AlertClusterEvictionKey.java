/*
 * Composite persistent key of an eviction found in an alert file: file name, eviction start time
 * and node, all stored as given by the constructor.
 */
package oracle.rat.tfa.entity.entitykey;

import com.sleepycat.persist.model.Persistent;

import java.util.Date;

/**
 * Key of an AlertClusterEviction: the alert file, the eviction start time and the node.
 */
@Persistent
public class AlertClusterEvictionKey {
    private String fileName;
    private Date evictStartTime;
    /**
     * The node tells apart evictions logged in the same file with the same start time.
     */
    private String node;

    public AlertClusterEvictionKey() {
    }

    public AlertClusterEvictionKey(String fileName, Date evictStartTime, String node) {
        this.fileName = fileName;
        this.evictStartTime = evictStartTime;
        this.node = node;
    }

    public String getFileName() {
        return fileName;
    }

    public Date getEvictStartTime() {
        return evictStartTime;
    }

    public String getNode() {
        return node;
    }
}
