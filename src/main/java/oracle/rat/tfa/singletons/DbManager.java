/*
 * Lazily opens one transactional environment under the home's database directory, with an entity
 * store named TFAStore inside it. The same environment and store are handed to the DbPut and DbGet
 * helpers. getAllEntities finds an entity class's @PrimaryKey field and opens the primary index
 * typed by that field. For example, TFAUser's String userName gives a PrimaryIndex of String to
 * TFAUser.
 */
package oracle.rat.tfa.singletons;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.Environment;
import com.sleepycat.je.EnvironmentConfig;
import com.sleepycat.persist.EntityStore;
import com.sleepycat.persist.PrimaryIndex;
import com.sleepycat.persist.StoreConfig;
import com.sleepycat.persist.model.PrimaryKey;

import java.io.File;
import java.lang.reflect.Field;

import oracle.rat.tfa.db.DbGet;
import oracle.rat.tfa.db.DbPut;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;

/**
 * The collector's persistent store: a transactional environment in the home's database
 * directory and the entity store in it, opened on first use and shared by every thread.
 */
public class DbManager {
    private static DbManager instance;
    private final Environment environment;
    private final EntityStore store;
    private final DbPut dbPut;
    private final DbGet dbGet;

    private DbManager() throws DatabaseException {
        File dir = new File(Properties.getInstance().tfaHome + File.separator + "database");
        // Creates the directory on first use, since the environment is opened inside it.
        dir.mkdirs();
        EnvironmentConfig envConfig = new EnvironmentConfig();
        envConfig.setAllowCreate(true);
        envConfig.setTransactional(true);
        environment = new Environment(dir, envConfig);
        StoreConfig storeConfig = new StoreConfig();
        storeConfig.setAllowCreate(true);
        storeConfig.setTransactional(true);
        store = new EntityStore(environment, "TFAStore", storeConfig);
        dbPut = new DbPut(environment, store);
        dbGet = new DbGet(environment, store);
        Output.printTrace("Opened the entity store in " + dir, 3);
    }

    /**
     * Synchronized so concurrent first calls open the environment only once; an open failure
     * propagates and leaves instance null, so the next call tries again.
     */
    public static synchronized DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager();
        }
        return instance;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public EntityStore getEntityStore() {
        return store;
    }

    public DbPut getDbPut() {
        return dbPut;
    }

    public DbGet getDbGet() {
        return dbGet;
    }

    /** The primary index of an entity class, keyed by the type of its @PrimaryKey field. */
    @SuppressWarnings("unchecked")
    public <K, E> PrimaryIndex<K, E> getAllEntities(Class<E> entityClass) throws DatabaseException {
        // Walks up from the entity class through its superclasses, so a key field declared in a
        // parent class is found; the first @PrimaryKey field met sets the key type.
        for (Class<?> c = entityClass; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    return store.getPrimaryIndex((Class<K>) boxed(f.getType()), entityClass);
                }
            }
        }
        // Reached only when no class in the hierarchy declares a @PrimaryKey field.
        throw new IllegalArgumentException(entityClass.getName() + " has no primary key");
    }

    /**
     * Index key classes must be object types, so primitive long and int key fields map to Long and
     * Integer; any other type passes unchanged.
     */
    private static Class<?> boxed(Class<?> type) {
        if (type == long.class) {
            return Long.class;
        }
        if (type == int.class) {
            return Integer.class;
        }
        return type;
    }
}
