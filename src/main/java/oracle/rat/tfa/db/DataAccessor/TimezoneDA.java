/*
 * Fetches the String-keyed primary index for Timezone entities from the DbManager singleton's
 * store rather than a passed-in one, and exposes it publicly.
 */
package oracle.rat.tfa.db.DataAccessor;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.persist.PrimaryIndex;

import oracle.rat.tfa.entity.Timezone;
import oracle.rat.tfa.singletons.DbManager;

public class TimezoneDA {
    public PrimaryIndex<String, Timezone> pIdx;

    public TimezoneDA() throws DatabaseException  {
        this.pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(String.class, Timezone.class);
    }
}
