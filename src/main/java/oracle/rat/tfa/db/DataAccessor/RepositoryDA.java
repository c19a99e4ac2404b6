/*
 * Gives access to stored Repository records by a String key through a primary index of the entity
 * store that DbManager holds.
 */
package oracle.rat.tfa.db.DataAccessor;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.persist.PrimaryIndex;

import oracle.rat.tfa.entity.Repository;
import oracle.rat.tfa.singletons.DbManager;

public class RepositoryDA {
    public PrimaryIndex<String, Repository> pIdx;

    public RepositoryDA() throws DatabaseException {
        pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(String.class, Repository.class);
    }
}
