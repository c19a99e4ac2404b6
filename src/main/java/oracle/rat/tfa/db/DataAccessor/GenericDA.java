/*
 * Gives access to stored Generic records by GenericKey through a primary index of the entity store
 * that DbManager holds, passing on any DatabaseException.
 */
package oracle.rat.tfa.db.DataAccessor;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.persist.PrimaryIndex;

import oracle.rat.tfa.entity.Generic;
import oracle.rat.tfa.entity.entitykey.GenericKey;
import oracle.rat.tfa.singletons.DbManager;

public class GenericDA {

    public PrimaryIndex<GenericKey, Generic> pIdx;

    public GenericDA() throws DatabaseException {

        pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(GenericKey.class, Generic.class);
    }
}
