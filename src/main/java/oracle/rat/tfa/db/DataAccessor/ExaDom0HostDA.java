/*
 * Gives access to stored ExaDom0Host records by a String key through a primary index of
 * DbManager's entity store.
 */
package oracle.rat.tfa.db.DataAccessor;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.persist.PrimaryIndex;

import oracle.rat.tfa.entity.ExaDom0Host;
import oracle.rat.tfa.singletons.DbManager;

public class ExaDom0HostDA {

    public PrimaryIndex<String, ExaDom0Host> pIdx;

    public ExaDom0HostDA() throws DatabaseException {
        pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(String.class, ExaDom0Host.class);
    }
}
