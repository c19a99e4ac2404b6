/*
 * Gives access to stored EventMapEntity records by EventMapKey through a primary index of
 * DbManager's entity store, passing on any DatabaseException.
 */
package oracle.rat.tfa.db.DataAccessor;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.persist.PrimaryIndex;

import oracle.rat.tfa.entity.EventMapEntity;
import oracle.rat.tfa.entity.entitykey.EventMapKey;
import oracle.rat.tfa.singletons.DbManager;

public class EventMapDA {

    public PrimaryIndex<EventMapKey, EventMapEntity> pIdx;

    public EventMapDA() throws DatabaseException {
        pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(EventMapKey.class, EventMapEntity.class);
    }
}
