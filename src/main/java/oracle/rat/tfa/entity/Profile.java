package oracle.rat.tfa.entity;

import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;

import java.util.Date;

/***********************************************************************
 * Entity class Profile stores the Profile Name and its timeout
 *
 * Parameters :
 * profileName (string): name of the profile to be collected.
 * timeout(Date): will indicate profile timeout.
 *
 ************************************************************************/

@Entity(version = 1)
public class Profile {

    /**
     * The profile name is the key, so storing a profile with an existing name replaces it.
     */
    @PrimaryKey
    private String profileName;
    private Date timeout;
    /**
     * This is kept as a separate int beside the timeout; this class does not interpret its value.
     */
    private int infiniteTimeoutFlag;


    public Profile(String profile, Date timeout, int infiniteTimeout){

    profileName = profile;
    this.timeout = timeout;
    infiniteTimeoutFlag = infiniteTimeout;
    }

    public Profile() {
        super();
    }

    public String getProfileName() {
        return profileName;
    }
    public Date getTimeout() {
        return timeout;
    }
    public int getInfiniteTimeoutFlag() {
        return infiniteTimeoutFlag;
    }

}
