/*
 * Opens stored TFADirectory records by a String key, plus a secondary index on components, using
 * whatever entity store the caller passes in rather than DbManager's.
 */
package oracle.rat.tfa.db.DataAccessor;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.persist.EntityStore;
import com.sleepycat.persist.PrimaryIndex;
import com.sleepycat.persist.SecondaryIndex;

import oracle.rat.tfa.entity.TFADirectory;

public class TFADirectoryDA {

    public PrimaryIndex<String, TFADirectory> pIdx;
    public SecondaryIndex<String, String, TFADirectory> sIdx;

    public TFADirectoryDA(EntityStore store) throws DatabaseException {
        pIdx = store.getPrimaryIndex(String.class, TFADirectory.class);
        // Must be opened after pIdx; the name has to match a secondary key field of TFADirectory.
        sIdx = store.getSecondaryIndex(pIdx, String.class, "components");
    }
}
