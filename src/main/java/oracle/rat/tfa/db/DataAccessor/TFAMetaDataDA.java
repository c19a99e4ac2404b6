/*
 * Fetches the String-keyed primary index for TFAMetaData entities from the given store once, and
 * exposes it publicly for direct reads and writes.
 */
package oracle.rat.tfa.db.DataAccessor;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.persist.EntityStore;
import com.sleepycat.persist.PrimaryIndex;

import oracle.rat.tfa.entity.TFAMetaData;

public class TFAMetaDataDA {
	public PrimaryIndex<String, TFAMetaData> pIdx;
	public TFAMetaDataDA(EntityStore store) throws DatabaseException {
        this.pIdx = store.getPrimaryIndex(String.class, TFAMetaData.class);
    }
}
