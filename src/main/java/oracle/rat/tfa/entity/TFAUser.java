package oracle.rat.tfa.entity;

import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;

/**
 * A user allowed to run collector commands, keyed by user name; the type is USER or GROUP, and
 * a blocked user stays stored with allowed false.
 */
@Entity
public class TFAUser {
    /**
     * Keyed by name only, so a user and a group with the same name share one record.
     */
    @PrimaryKey
    private String userName;
    private String userType;
    private boolean allowed;

    public TFAUser() {
    }

    public TFAUser(String userName, String userType, boolean allowed) {
        this.userName = userName;
        this.userType = userType;
        this.allowed = allowed;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public boolean isAllowed() {
        return allowed;
    }

    /**
     * Blocking sets this to false and keeps the record, so the user stays known.
     */
    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }
}
