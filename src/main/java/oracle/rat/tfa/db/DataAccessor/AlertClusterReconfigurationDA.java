/*
 * Gives access to stored AlertClusterReconfiguration records by their composite
 * AlertClusterReconfigurationKey through a primary index opened on the entity store that DbManager
 * holds, passing on any DatabaseException.
 */
package oracle.rat.tfa.db.DataAccessor;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.persist.PrimaryIndex;

import oracle.rat.tfa.entity.AlertClusterReconfiguration;
import oracle.rat.tfa.entity.entitykey.AlertClusterReconfigurationKey;
import oracle.rat.tfa.singletons.DbManager;

public class AlertClusterReconfigurationDA {

    public PrimaryIndex<AlertClusterReconfigurationKey, AlertClusterReconfiguration> pIdx;

    public AlertClusterReconfigurationDA() throws DatabaseException {

        pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(AlertClusterReconfigurationKey.class, AlertClusterReconfiguration.class);
    }
}
