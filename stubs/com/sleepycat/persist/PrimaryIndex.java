/*
 * Stand-in for the embedded database's PrimaryIndex (com.sleepycat.persist): the entities of one
 * class, kept as records in the order of their @PrimaryKey field, with the class's @SecondaryKey
 * indexes kept up to date on every write. A write under a transaction is applied at once and
 * undone if the transaction aborts.
 */
package com.sleepycat.persist;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.LockMode;
import com.sleepycat.je.ThreadInterruptedException;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.model.PrimaryKey;
import com.sleepycat.persist.model.SecondaryKey;

public class PrimaryIndex<PK, E> implements EntityIndex<PK, E> {

    final EntityStore store;
    final TreeMap<Object, byte[]> records = new TreeMap<Object, byte[]>(Records.KEY_ORDER);
    private final Class<E> entityClass;
    private final Field keyField;
    private final String sequence;
    private final Map<String, SecondaryIndex<?, PK, E>> secondaries;

    PrimaryIndex(EntityStore store, Class<E> entityClass) {
        this.store = store;
        this.entityClass = entityClass;
        Field key = null;
        String seq = null;
        Map<String, SecondaryIndex<?, PK, E>> secs = new HashMap<String, SecondaryIndex<?, PK, E>>();
        for (Field f : Records.fields(entityClass)) {
            PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
            if (pk != null) {
                key = f;
                seq = pk.sequence().isEmpty() ? null : pk.sequence();
            }
            SecondaryKey sk = f.getAnnotation(SecondaryKey.class);
            if (sk != null) {
                secs.put(f.getName(), new SecondaryIndex<Object, PK, E>(this, f, sk.relate().name().endsWith("_TO_MANY")));
            }
        }
        if (key == null) {
            throw new IllegalArgumentException(entityClass.getName() + " has no @PrimaryKey field");
        }
        this.keyField = key;
        this.sequence = seq;
        this.secondaries = Collections.unmodifiableMap(secs);
    }

    public E put(E entity) {
        return put(null, entity);
    }

    /** Stores the entity under its key, replacing and returning the one stored before, if any. */
    @SuppressWarnings("unchecked")
    public E put(Transaction txn, E entity) {
        synchronized (store) {
            ThreadInterruptedException.check();
            if (sequence != null) {
                Object key = Records.get(keyField, entity);
                if (key == null || ((Number) key).longValue() == 0) {
                    long next = store.nextSequence(sequence);
                    Class<?> type = keyField.getType();
                    Records.set(keyField, entity, type == int.class || type == Integer.class ? (Object) (int) next : (Object) next);
                }
            }
            byte[] rec = Records.encode(entity);
            Object key = Records.get(keyField, Records.decode(rec));
            if (key == null) {
                throw new IllegalArgumentException("primary key of " + entityClass.getName() + " is null");
            }
            byte[] old = write(txn, key, rec);
            return old == null ? null : (E) Records.decode(old);
        }
    }

    public void putNoReturn(Transaction txn, E entity) {
        put(txn, entity);
    }

    public boolean putNoOverwrite(E entity) {
        return putNoOverwrite(null, entity);
    }

    /** Stores the entity only if nothing is stored under its key yet; says whether it did. */
    public boolean putNoOverwrite(Transaction txn, E entity) {
        synchronized (store) {
            Object key = Records.get(keyField, entity);
            boolean numbered = sequence != null && (key == null || ((Number) key).longValue() == 0);
            if (!numbered && records.containsKey(key)) {
                return false;
            }
            put(txn, entity);
            return true;
        }
    }

    public E get(PK key) {
        return get(null, key, null);
    }

    @SuppressWarnings("unchecked")
    public E get(Transaction txn, PK key, LockMode lockMode) {
        synchronized (store) {
            ThreadInterruptedException.check();
            byte[] rec = records.get(key);
            return rec == null ? null : (E) Records.decode(rec);
        }
    }

    public boolean delete(PK key) {
        return delete(null, key);
    }

    /** Removes the entity stored under the key, and its secondary keys; says whether there was one. */
    public boolean delete(Transaction txn, PK key) {
        synchronized (store) {
            ThreadInterruptedException.check();
            if (!records.containsKey(key)) {
                return false;
            }
            write(txn, key, null);
            return true;
        }
    }

    @Override
    public EntityCursor<E> entities() {
        return entities(null, null);
    }

    @Override
    public EntityCursor<E> entities(Transaction txn, CursorConfig config) {
        // This stub ignores the transaction and cursor config, so every cursor reads uncommitted
        // data; JE reads under the transaction and honours settings such as read-uncommitted.
        return new EntityCursor<E>(this, () -> records.navigableKeySet());
    }

    SecondaryIndex<?, PK, E> secondary(String keyName) {
        SecondaryIndex<?, PK, E> index = secondaries.get(keyName);
        if (index == null) {
            throw new IllegalArgumentException(entityClass.getName() + " has no @SecondaryKey field " + keyName);
        }
        return index;
    }

    /** Applies a change read back from the store's file. */
    void replay(boolean put, byte[] data) {
        if (put) {
            write(null, Records.get(keyField, Records.decode(data)), data);
        } else {
            write(null, Records.decode(data), null);
        }
    }

    /** Puts (rec != null) or removes the record of a key; the caller holds the store's lock. */
    private byte[] write(Transaction txn, Object key, byte[] rec) {
        store.logChange(rec != null, entityClass, rec != null ? rec : Records.encode(key));
        byte[] old = rec == null ? records.remove(key) : records.put(key, rec);
        if (!secondaries.isEmpty()) {
            Object before = old == null ? null : Records.decode(old);
            Object after = rec == null ? null : Records.decode(rec);
            for (SecondaryIndex<?, PK, E> index : secondaries.values()) {
                index.update(key, before, after);
            }
        }
        // Unlike JE, a transactional write is visible to other threads before commit; JE keeps it
        // locked until the transaction ends.
        if (txn != null && store.transactional) {
            txn.addUndo(() -> {
                synchronized (store) {
                    write(null, key, old);
                }
            });
        }
        return old;
    }
}
