/*
 * Gives access to stored AlertClusterEviction records by AlertClusterEvictionKey through a primary
 * index of DbManager's entity store; the constructor passes on any DatabaseException from opening
 * it.
 */
package oracle.rat.tfa.db.DataAccessor;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.persist.PrimaryIndex;

import oracle.rat.tfa.entity.AlertClusterEviction;
import oracle.rat.tfa.entity.entitykey.AlertClusterEvictionKey;
import oracle.rat.tfa.singletons.DbManager;

public class AlertClusterEvictionDA {

    public PrimaryIndex<AlertClusterEvictionKey, AlertClusterEviction> pIdx;

    public AlertClusterEvictionDA() throws DatabaseException {
        pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(AlertClusterEvictionKey.class, AlertClusterEviction.class);
    }
}
