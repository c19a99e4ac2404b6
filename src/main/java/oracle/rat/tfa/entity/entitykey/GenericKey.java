package oracle.rat.tfa.entity.entitykey;

import com.sleepycat.persist.model.Persistent;

import java.util.Date;

/**
 * Key of a Generic event: the file, the event time, the event type and the count of the event in the file.
 */
@Persistent
public class GenericKey {
    private String fileName;
    private Date eventTime;
    private String eventTypeId;
    /**
     * The count keeps repeated events of one type at one time in one file apart.
     */
    private Integer eventCount;

    public GenericKey() {
    }

    public GenericKey(String fileName, Date eventTime, String eventTypeId, Integer eventCount) {
        this.fileName = fileName;
        this.eventTime = eventTime;
        this.eventTypeId = eventTypeId;
        this.eventCount = eventCount;
    }

    public String getFileName() {
        return fileName;
    }

    public Date getEventTime() {
        return eventTime;
    }

    public String getEventTypeId() {
        return eventTypeId;
    }

    public Integer getEventCount() {
        return eventCount;
    }

    /**
     * Changing the count changes the key's identity.
     */
    public void setEventCount(Integer eventCount) {
        this.eventCount = eventCount;
    }
}
