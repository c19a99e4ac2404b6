/*
 * Gives access to stored InstanceShutdown records by InstanceShutdownKey through a primary index
 * of DbManager's entity store; opening the index can throw DatabaseException.
 */
package oracle.rat.tfa.db.DataAccessor;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.persist.PrimaryIndex;

import oracle.rat.tfa.entity.InstanceShutdown;
import oracle.rat.tfa.entity.entitykey.InstanceShutdownKey;
import oracle.rat.tfa.singletons.DbManager;

public class InstanceShutdownDA {

    public PrimaryIndex<InstanceShutdownKey, InstanceShutdown> pIdx;

    public InstanceShutdownDA() throws DatabaseException {

        pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(InstanceShutdownKey.class, InstanceShutdown.class);
    }
}
