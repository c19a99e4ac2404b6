/*
 * Gives access to stored Cluster records by a String key through a primary index of DbManager's
 * entity store.
 */
package oracle.rat.tfa.db.DataAccessor;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.persist.PrimaryIndex;

import oracle.rat.tfa.entity.Cluster;
import oracle.rat.tfa.singletons.DbManager;

public class ClusterDA {

    public PrimaryIndex<String, Cluster> pIdx;

    public ClusterDA() throws DatabaseException {
        pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(String.class, Cluster.class);
    }
}
