/*
 * Gives access to stored DatabaseGeneralError records by DatabaseGeneralErrorKey through a primary
 * index of the entity store that DbManager holds, passing on any DatabaseException.
 */
package oracle.rat.tfa.db.DataAccessor;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.persist.PrimaryIndex;

import oracle.rat.tfa.entity.DatabaseGeneralError;
import oracle.rat.tfa.entity.entitykey.DatabaseGeneralErrorKey;
import oracle.rat.tfa.singletons.DbManager;

public class DatabaseGeneralErrorDA {

	public PrimaryIndex<DatabaseGeneralErrorKey, DatabaseGeneralError> pIdx;

	public DatabaseGeneralErrorDA() throws DatabaseException {

		pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(DatabaseGeneralErrorKey.class, DatabaseGeneralError.class);

	}
}
