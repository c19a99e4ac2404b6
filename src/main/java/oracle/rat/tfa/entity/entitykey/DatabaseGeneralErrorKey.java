/*
 * Composite persistent key of a general database error taken from an alert file. It holds the
 * file, the instance startup time, the error time, and the error code and text. The file and the
 * two times are fixed once the key is built.
 */
package oracle.rat.tfa.entity.entitykey;

import com.sleepycat.persist.model.Persistent;

import java.util.Date;

/**
 * Key of a DatabaseGeneralError: the alert file, the startup and error times, and the error code and text.
 */
@Persistent
public class DatabaseGeneralErrorKey {
    private String fileName;
    private Date startupTime;
    private Date errorTime;
    private String errorCode;
    private String errorText;

    public DatabaseGeneralErrorKey() {
    }

    public DatabaseGeneralErrorKey(String fileName, Date startupTime, Date errorTime, String errorCode, String errorText) {
        this.fileName = fileName;
        this.startupTime = startupTime;
        this.errorTime = errorTime;
        this.errorCode = errorCode;
        this.errorText = errorText;
    }

    public String getFileName() {
        return fileName;
    }

    public Date getStartupTime() {
        return startupTime;
    }

    public Date getErrorTime() {
        return errorTime;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorText() {
        return errorText;
    }

    /**
     * Error code and text are the only key parts with setters, so they can be changed after the
     * key is built.
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }
}
