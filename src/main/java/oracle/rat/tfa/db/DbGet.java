/*
 * Reads single entities from the store by primary key. The no-argument constructor takes
 * DbManager's shared environment and store, and the other constructor lets a caller supply them.
 * Each lookup opens a primary index on the held store and returns its get result, which is null
 * when the key is absent.
 */
package oracle.rat.tfa.db;

import com.sleepycat.je.Environment;
import com.sleepycat.persist.EntityStore;

import oracle.rat.tfa.db.DataAccessor.TFAHostDA;
import oracle.rat.tfa.db.DataAccessor.TFAReceiverDA;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.entity.TFAHost;
import oracle.rat.tfa.entity.TFAReceiver;
import oracle.rat.tfa.singletons.DbManager;

/**
 * Looks entities up in the store by their primary keys.
 */
public class DbGet {
    private final Environment environment;
    private final EntityStore store;

    public DbGet() {
        this(DbManager.getInstance().getEnvironment(), DbManager.getInstance().getEntityStore());
    }

    public DbGet(Environment environment, EntityStore store) {
        this.environment = environment;
        this.store = store;
    }

    public Environment getEnvmnt() {
        return environment;
    }

    public EntityStore getStore() {
        return store;
    }

    /**
     * Opens the FileEntity index directly on the held store, keyed by file name.
     */
    public FileEntity lookupFile(String fileName) {
        return store.getPrimaryIndex(String.class, FileEntity.class).get(fileName);
    }

    public TFAHost lookupHost(String hostname) {
        return new TFAHostDA(store).pIdx.get(hostname);
    }

    public TFAReceiver lookupReceiver(String hostname) {
        return new TFAReceiverDA(store).pIdx.get(hostname);
    }
}
