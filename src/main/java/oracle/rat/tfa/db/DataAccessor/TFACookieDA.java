/*
 * Gives access to stored TFACookie records by a String key through a primary index of the entity
 * store that DbManager holds.
 */
package oracle.rat.tfa.db.DataAccessor;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.persist.PrimaryIndex;

import oracle.rat.tfa.entity.TFACookie;
import oracle.rat.tfa.singletons.DbManager;

public class TFACookieDA {

    public PrimaryIndex<String, TFACookie> pIdx;

    public TFACookieDA() throws DatabaseException {
        pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(String.class, TFACookie.class);
    }
}
