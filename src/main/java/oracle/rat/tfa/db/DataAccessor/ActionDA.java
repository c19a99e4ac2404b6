/*
 * Opens stored Action records keyed by ActionKey, using the entity store shared through DbManager.
 */
package oracle.rat.tfa.db.DataAccessor;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.persist.PrimaryIndex;
import com.sleepycat.persist.SecondaryIndex;

import oracle.rat.tfa.entity.Action;
import oracle.rat.tfa.entity.entitykey.ActionKey;
import oracle.rat.tfa.singletons.DbManager;

public class ActionDA {

    public PrimaryIndex<ActionKey, Action> pIdx;
    public SecondaryIndex<String, ActionKey, Action> sIdx;

    public ActionDA() throws DatabaseException {

        pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(ActionKey.class, Action.class);
        // The name must match a secondary key field of Action; the index maps a status to its
        // actions, and several actions may share one status.
        sIdx = DbManager.getInstance().getEntityStore().getSecondaryIndex(pIdx, String.class, "actionStatus");
    }
}
