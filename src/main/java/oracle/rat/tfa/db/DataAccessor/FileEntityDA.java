/*
 * Opens stored FileEntity records by a String key, plus a secondary index on component for finding
 * the files that belong to one component, both from DbManager's entity store.
 */
package oracle.rat.tfa.db.DataAccessor;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.persist.PrimaryIndex;
import com.sleepycat.persist.SecondaryIndex;

import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.singletons.DbManager;

public class FileEntityDA {

    public PrimaryIndex<String, FileEntity> pIdx;

    public SecondaryIndex<String, String, FileEntity> sIdx;

    public FileEntityDA() throws DatabaseException {
        pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(String.class, FileEntity.class);
        // Must be opened after pIdx; the name has to match a secondary key field of FileEntity.
        sIdx = DbManager.getInstance().getEntityStore().getSecondaryIndex(pIdx, String.class, "component");
    }
}
