/*
 * Gives access to stored InstanceStartup records by InstanceStartupKey through a primary index of
 * DbManager's entity store; opening the index can throw DatabaseException.
 */
package oracle.rat.tfa.db.DataAccessor;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.persist.PrimaryIndex;

import oracle.rat.tfa.entity.InstanceStartup;
import oracle.rat.tfa.entity.entitykey.InstanceStartupKey;
import oracle.rat.tfa.singletons.DbManager;

public class InstanceStartupDA {

    public PrimaryIndex<InstanceStartupKey, InstanceStartup> pIdx;

    public InstanceStartupDA() throws DatabaseException {

        pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(InstanceStartupKey.class, InstanceStartup.class);
    }
}
