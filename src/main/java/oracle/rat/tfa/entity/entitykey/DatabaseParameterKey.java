package oracle.rat.tfa.entity.entitykey;

import com.sleepycat.persist.model.Persistent;

import java.util.Date;

/**
 * Key of a DatabaseParameter: the alert file, the time the parameter was set and its name.
 */
@Persistent
public class DatabaseParameterKey {
    private String fileName;
    private Date setTime;
    /**
     * A parameter set twice at different times in the same file gives one record per setting.
     */
    private String paramName;

    public DatabaseParameterKey() {
    }

    public DatabaseParameterKey(String fileName, Date setTime, String paramName) {
        this.fileName = fileName;
        this.setTime = setTime;
        this.paramName = paramName;
    }

    public String getFileName() {
        return fileName;
    }

    public Date getSetTime() {
        return setTime;
    }

    public String getParamName() {
        return paramName;
    }
}
