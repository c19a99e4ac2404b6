/*
 * Fetches the String-keyed primary index for ZipEntity entities from the DbManager singleton's
 * store rather than a passed-in one, and exposes it publicly.
 */
package oracle.rat.tfa.db.DataAccessor;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.persist.PrimaryIndex;

import oracle.rat.tfa.entity.ZipEntity;
import oracle.rat.tfa.singletons.DbManager;

public class ZipEntityDA {
    public PrimaryIndex<String, ZipEntity> pIdx;

    public ZipEntityDA() throws DatabaseException  {
        this.pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(String.class, ZipEntity.class);
    }
}
