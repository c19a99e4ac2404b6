/*
 * Persistent critical-event record, keyed by time, file, matched line and search string. Its other
 * fields hold the trim buffers and extra components fixed at construction, plus notify,
 * clusterwide and processing-state flags that callers change through setters. store writes the
 * record in its own transaction. compareTo looks only at the timestamp.
 */
package oracle.rat.tfa.entity;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;

import java.util.Date;
import java.util.List;

import oracle.rat.tfa.db.DataAccessor.EventMapDA;
import oracle.rat.tfa.entity.entitykey.EventMapKey;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;

/**
 * A critical event found by a scan: the line, when and where it was found, the search string
 * that matched it and what an automatic collection for it takes. Events order by their time, so
 * the critical events queue hands out the oldest first.
 */
@Entity
public class EventMapEntity implements Comparable<EventMapEntity> {
    /**
     * Finding the same line at the same time in the same file through the same search string
     * yields the same key, so storing it again replaces the earlier record.
     */
    @PrimaryKey
    private EventMapKey key;
    /**
     * The two trim buffers are set only by the constructor and have no setters.
     */
    private long eventStartTrimBuffer;
    private long eventEndTrimBuffer;
    /**
     * The list reference passed to the constructor is kept as is.
     */
    private List<String> extraComponents;
    private boolean notify;
    private boolean clusterwide;
    /**
     * A newly built event starts with processStatus false and processTime null until a caller sets
     * them.
     */
    private boolean processStatus;
    private Date processTime;

    /**
     * The persistence library needs a no-argument constructor to rebuild instances when it reads
     * them.
     */
    public EventMapEntity() {
    }

    public EventMapEntity(Date timestamp, String str, String searchString, long eventStartTrimBuffer,
                          long eventEndTrimBuffer, String fileName, List<String> extraComponents) {
        this.key = new EventMapKey(timestamp, fileName, str, searchString);
        this.eventStartTrimBuffer = eventStartTrimBuffer;
        this.eventEndTrimBuffer = eventEndTrimBuffer;
        this.extraComponents = extraComponents;
    }

    public Date getTimestamp() {
        return key.getTimestamp();
    }

    public String getFileName() {
        return key.getFileName();
    }

    public String getStr() {
        return key.getStr();
    }

    public String getSearchString() {
        return key.getSearchString();
    }

    public long getEventStartTrimBuffer() {
        return eventStartTrimBuffer;
    }

    public long getEventEndTrimBuffer() {
        return eventEndTrimBuffer;
    }

    public List<String> getExtraComponents() {
        return extraComponents;
    }

    public boolean isNotify() {
        return notify;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public boolean isClusterwide() {
        return clusterwide;
    }

    public void setClusterwide(boolean clusterwide) {
        this.clusterwide = clusterwide;
    }

    public boolean isProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(boolean processStatus) {
        this.processStatus = processStatus;
    }

    public Date getProcessTime() {
        return processTime;
    }

    public void setProcessTime(Date processTime) {
        this.processTime = processTime;
    }

    /**
     * synchronized locks only this instance, so it serializes concurrent store calls on the same
     * object but not across different objects. Failures are printed and swallowed.
     */
    public synchronized void store() {
        Transaction txn = null;
        try {
            txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
            new EventMapDA().pIdx.put(txn, this);
            txn.commit();
            txn = null;
        } catch (DatabaseException e) {
            Output.print("EventMapEntity : unable to store the event: " + e.getMessage());
        } finally {
            if (txn != null) {
                txn.abort();
            }
        }
    }

    @Override
    public int compareTo(EventMapEntity other) {
        // Both timestamps must be non-null. Two events at the same time compare as 0 even when
        // their files, lines or search strings differ.
        return getTimestamp().compareTo(other.getTimestamp());
    }
}
