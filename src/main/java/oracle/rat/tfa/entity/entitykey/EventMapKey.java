package oracle.rat.tfa.entity.entitykey;

import com.sleepycat.persist.model.Persistent;

import java.util.Date;

/**
 * Key of an EventMapEntity: the event time, the file, the line and the search string that matched it.
 */
@Persistent
public class EventMapKey {
    private Date timestamp;
    private String fileName;
    /**
     * The matched line is part of the key, so equal lines in one file at the same time collapse
     * into one record.
     */
    private String str;
    private String searchString;

    public EventMapKey() {
    }

    public EventMapKey(Date timestamp, String fileName, String str, String searchString) {
        this.timestamp = timestamp;
        this.fileName = fileName;
        this.str = str;
        this.searchString = searchString;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public String getFileName() {
        return fileName;
    }

    public String getStr() {
        return str;
    }

    public String getSearchString() {
        return searchString;
    }
}
