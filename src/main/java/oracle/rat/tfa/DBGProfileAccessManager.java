/*
 * Adds, removes, looks up and lists Profile records kept in a com.sleepycat.persist entity store,
 * keyed by profile name. Each private helper opens a ProfilesDA primary index on every call. The
 * public wrappers add logging and turn the outcome into a boolean. getAllProfiles takes its index
 * from DbManager's entity store instead.
 */
package oracle.rat.tfa;

import com.sleepycat.persist.EntityCursor;
import com.sleepycat.persist.PrimaryIndex;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import oracle.rat.tfa.db.DataAccessor.ProfilesDA;
import oracle.rat.tfa.entity.Profile;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;

public class DBGProfileAccessManager {

  private static void addTFAProfile(Profile newProfile) 
  {
    PrimaryIndex<String, Profile> primaryIndex =
      new ProfilesDA().pIdx;
    // put stores the profile under its name, replacing any record that already has that name.
    primaryIndex.put(newProfile);
  }

  public static boolean addTFAProfile(String profileName, Date expDate,
                                      int infiniteTimeoutFlag) 
  {
    Profile newProfile =
      new Profile(profileName, expDate, infiniteTimeoutFlag);
    boolean profileAdded = false;
    try {
      addTFAProfile(newProfile);
      LogFile.writeLog("DBGProfileAccessManager: Added TFA DBGLevel Profile '" +
                       newProfile.getProfileName() + "'");
      profileAdded = true;
    } catch (Exception e) {
      Output.print("DBGProfileAccessManager: Unable to add TFA DBGLevel Profile '" +
                   newProfile.getProfileName() + "'");
    }

    return profileAdded;
  }

  private static boolean removeTFAProfile(Profile profile) 
  {
    PrimaryIndex<String, Profile> primaryIndex =
      new ProfilesDA().pIdx;

    // delete returns true only when a record with that name existed and was removed.
    return primaryIndex.delete(profile.getProfileName());
  }

  public static boolean removeTFAProfile(String profileToRemove) 
  {
    // Trimming here and again in getTFAProfile means " p1 " and "p1" name the same record; an
    // unknown name returns false without attempting a delete.
    Profile profile = getTFAProfile(profileToRemove.trim());
    boolean removed = false;
    if (profile != null) {
      removed = removeTFAProfile(profile);
      LogFile.writeLog("DBGProfileAccessManager: Removing Profile '" +
                       profile.getProfileName() + ".");
    }
    return removed;
  }

  private static Profile getTFAProfile(String profliename) 
  {
    PrimaryIndex<String, Profile> primaryIndex =
      new ProfilesDA().pIdx;

    return primaryIndex.get(profliename.trim());
  }

  public static List<Profile> getAllProfiles() 
  {
    List<Profile> profileList = new ArrayList<Profile>();

    try {

      PrimaryIndex<String, Profile> primaryIndex =
        DbManager.getInstance().getEntityStore().getPrimaryIndex(String.class,
                                                                Profile.class);
      EntityCursor<Profile> cursor = primaryIndex.entities();
      Iterator<Profile> iterator = null;

      for (iterator = cursor.iterator(); iterator.hasNext(); ) {
        Profile profile = iterator.next();
        profileList.add(profile);
      }

      // The cursor is closed after every entity has been copied, so callers get a plain list that
      // does not keep the cursor open.
      cursor.close();

    } catch (Exception e) {
      // On failure the list collected so far is returned, which may be empty or partial.
      Output.print("TFAAccessManager: Exception in getAllUsers: " +
                   e.getMessage());
      e.printStackTrace();

    }
    return profileList;
  }

}
