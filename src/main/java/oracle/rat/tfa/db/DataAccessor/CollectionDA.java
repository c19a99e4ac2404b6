/*
 * Gives access to stored Collection records by a String key through a primary index of the entity
 * store that DbManager holds.
 */
package oracle.rat.tfa.db.DataAccessor;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.persist.PrimaryIndex;

import oracle.rat.tfa.entity.Collection;
import oracle.rat.tfa.singletons.DbManager;

public class CollectionDA {

    public PrimaryIndex<String, Collection> pIdx;

    public CollectionDA() throws DatabaseException {
        pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(String.class, Collection.class);
    }
}
