/*
 * Opens stored ComponentEntity records by a Long key, together with a secondary index for finding
 * them by component name, both taken from DbManager's entity store.
 */
package oracle.rat.tfa.db.DataAccessor;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.persist.PrimaryIndex;
import com.sleepycat.persist.SecondaryIndex;

import oracle.rat.tfa.entity.ComponentEntity;
import oracle.rat.tfa.singletons.DbManager;

public class ComponentEntityDA {

    public PrimaryIndex<Long, ComponentEntity> pIdx;
    public SecondaryIndex<String, Long, ComponentEntity> sIdx;

    public ComponentEntityDA() throws DatabaseException {
        pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(Long.class, ComponentEntity.class);
        // Must be opened after pIdx, which it is built on; the name has to match a secondary key
        // field of ComponentEntity.
        sIdx = DbManager.getInstance().getEntityStore().getSecondaryIndex(pIdx, String.class, "component");
    }
}
