/*
 * Fetches the String-keyed primary index for TFAReceiver entities from the given store once, and
 * exposes it publicly for direct reads and writes.
 */
package oracle.rat.tfa.db.DataAccessor;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.persist.EntityStore;
import com.sleepycat.persist.PrimaryIndex;

import oracle.rat.tfa.entity.TFAReceiver;

public class TFAReceiverDA {
	public PrimaryIndex<String, TFAReceiver> pIdx;
	public TFAReceiverDA(EntityStore store) throws DatabaseException {
        this.pIdx = store.getPrimaryIndex(String.class, TFAReceiver.class);
    }
}
