/*
 * Writes single entities to the store. Each store method builds an accessor for its entity type's
 * primary index and passes it to put, which wraps that one put in its own transaction.
 * storeFileEntity builds FileEntityDA with its no-argument constructor, while the other store
 * methods pass the held store.
 */
package oracle.rat.tfa.db;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.Environment;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.EntityStore;
import com.sleepycat.persist.PrimaryIndex;

import oracle.rat.tfa.db.DataAccessor.FileEntityDA;
import oracle.rat.tfa.db.DataAccessor.TFADirectoryDA;
import oracle.rat.tfa.db.DataAccessor.TFAHostDA;
import oracle.rat.tfa.db.DataAccessor.TFAMetaDataDA;
import oracle.rat.tfa.db.DataAccessor.TFAReceiverDA;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.entity.TFADirectory;
import oracle.rat.tfa.entity.TFAHost;
import oracle.rat.tfa.entity.TFAMetaData;
import oracle.rat.tfa.entity.TFAReceiver;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;

/**
 * Writes entities to the store, each in its own transaction.
 */
public class DbPut {
    private final Environment environment;
    private final EntityStore store;

    public DbPut() {
        this(DbManager.getInstance().getEnvironment(), DbManager.getInstance().getEntityStore());
    }

    public DbPut(Environment environment, EntityStore store) {
        this.environment = environment;
        this.store = store;
    }

    public Environment getEnvmnt() {
        return environment;
    }

    public EntityStore getStore() {
        return store;
    }

    public void storeFileEntity(FileEntity fileEntity) {
        put(new FileEntityDA().pIdx, fileEntity);
    }

    public void storeTFADirectoryEntity(TFADirectory directory) {
        put(new TFADirectoryDA(store).pIdx, directory);
    }

    public void storeTFAHostEntity(TFAHost host) {
        put(new TFAHostDA(store).pIdx, host);
    }

    public void storeTFAMetaDataEntity(TFAMetaData metaData) {
        put(new TFAMetaDataDA(store).pIdx, metaData);
    }

    public void storeTFAReceiverEntity(TFAReceiver receiver) {
        put(new TFAReceiverDA(store).pIdx, receiver);
    }

    /**
     * Callers are not told about a failure: a DatabaseException is printed and swallowed, and the
     * store method returns normally whether or not anything was written.
     */
    private <K, E> void put(PrimaryIndex<K, E> index, E entity) {
        Transaction txn = null;
        try {
            // The null parent and null config begin a top-level transaction with default settings.
            txn = environment.beginTransaction(null, null);
            index.put(txn, entity);
            txn.commit();
            // Clearing txn marks the commit as done, so finally aborts only when put or commit did
            // not complete, including when another exception propagates.
            txn = null;
        } catch (DatabaseException e) {
            Output.print("DbPut : unable to store " + entity.getClass().getSimpleName() + " : " + e.getMessage());
        } finally {
            if (txn != null) {
                txn.abort();
            }
        }
    }
}
