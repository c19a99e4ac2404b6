package oracle.rat.tfa.entity;

import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;

import java.util.Date;

/**
 * A suspended ips collection, keyed by its collection id, with its start time and the command
 * arguments that resume it.
 */
@Entity
public class TFAIps {
    /**
     * The collection id is the primary key, so a second record with the same id replaces the
     * first.
     */
    @PrimaryKey
    private String collectionId;
    private Date timestamp;
    private String cmdArgs;

    /**
     * No-argument constructor for the persistence layer.
     */
    public TFAIps() {
    }

    public TFAIps(String collectionId, Date timestamp, String cmdArgs) {
        this.collectionId = collectionId;
        this.timestamp = timestamp;
        this.cmdArgs = cmdArgs;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public String getCmdArgs() {
        return cmdArgs;
    }
}
