/*
 * Fetches the String-keyed primary index for TFAUser entities from the DbManager singleton's store
 * rather than a passed-in one, and exposes it publicly.
 */
package oracle.rat.tfa.db.DataAccessor;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.persist.PrimaryIndex;

import oracle.rat.tfa.entity.TFAUser;
import oracle.rat.tfa.singletons.DbManager;

public class TFAUserDA {
    public PrimaryIndex<String, TFAUser> pIdx;

    public TFAUserDA() throws DatabaseException  {
        this.pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(String.class, TFAUser.class);
    }
}
