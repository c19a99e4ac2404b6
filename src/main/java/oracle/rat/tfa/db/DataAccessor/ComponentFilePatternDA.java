/*
 * Gives access to stored ComponentFilePattern records by ComponentFilePatternKey through a primary
 * index of DbManager's entity store; opening the index can throw DatabaseException.
 */
package oracle.rat.tfa.db.DataAccessor;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.persist.PrimaryIndex;

import oracle.rat.tfa.entity.ComponentFilePattern;
import oracle.rat.tfa.entity.entitykey.ComponentFilePatternKey;
import oracle.rat.tfa.singletons.DbManager;

public class ComponentFilePatternDA {
    public PrimaryIndex<ComponentFilePatternKey, ComponentFilePattern> pIdx;

    public ComponentFilePatternDA() throws DatabaseException {

        pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(ComponentFilePatternKey.class, ComponentFilePattern.class);

    }
}
