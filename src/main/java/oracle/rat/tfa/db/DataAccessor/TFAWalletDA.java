/*
 * Fetches the String-keyed primary index for TFAWallet entities from the DbManager singleton's
 * store rather than a passed-in one, and exposes it publicly.
 */
package oracle.rat.tfa.db.DataAccessor;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.persist.PrimaryIndex;

import oracle.rat.tfa.entity.TFAWallet;
import oracle.rat.tfa.singletons.DbManager;

public class TFAWalletDA {
    public PrimaryIndex<String, TFAWallet> pIdx;

    public TFAWalletDA() throws DatabaseException  {
        this.pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(String.class, TFAWallet.class);
    }
}
