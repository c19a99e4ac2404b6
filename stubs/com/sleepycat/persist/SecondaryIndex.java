/*
 * Stand-in for the embedded database's SecondaryIndex (com.sleepycat.persist): the primary keys of
 * one entity class by the value of one @SecondaryKey field; for a *_TO_MANY key, by each element
 * of the field's collection or array. Kept up to date by the primary index on every write.
 */
package com.sleepycat.persist;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Collections;
import java.util.NavigableSet;
import java.util.TreeMap;
import java.util.TreeSet;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.Transaction;

public class SecondaryIndex<SK, PK, E> {

    private final PrimaryIndex<PK, E> primary;
    private final Field field;
    private final boolean many;
    private final TreeMap<Object, NavigableSet<Object>> keys = new TreeMap<Object, NavigableSet<Object>>(Records.KEY_ORDER);

    SecondaryIndex(PrimaryIndex<PK, E> primary, Field field, boolean many) {
        this.primary = primary;
        this.field = field;
        this.many = many;
    }

    /** The entities whose key is (or, for a *_TO_MANY key, holds) the given value, in primary key order. */
    public EntityIndex<PK, E> subIndex(SK key) {
        return new EntityIndex<PK, E>() {
            @Override
            public EntityCursor<E> entities() {
                return entities(null, null);
            }

            @Override
            public EntityCursor<E> entities(Transaction txn, CursorConfig config) {
                // The transaction and cursor settings are ignored in this stub; JE opens the
                // cursor under them.
                return new EntityCursor<E>(primary,
                        () -> keys.getOrDefault(key, Collections.<Object>emptyNavigableSet()));
            }
        };
    }

    /** Moves a primary key from the secondary keys of its old entity to those of its new one. */
    void update(Object primaryKey, Object before, Object after) {
        if (before != null) {
            for (Object k : values(before)) {
                NavigableSet<Object> set = keys.get(k);
                if (set != null && set.remove(primaryKey) && set.isEmpty()) {
                    keys.remove(k);
                }
            }
        }
        if (after != null) {
            for (Object k : values(after)) {
                keys.computeIfAbsent(k, x -> new TreeSet<Object>(Records.KEY_ORDER)).add(primaryKey);
            }
        }
    }

    private Collection<Object> values(Object entity) {
        Object value = Records.get(field, entity);
        Collection<Object> out = new TreeSet<Object>(Records.KEY_ORDER);
        if (value == null) {
            return out;
        } else if (many && value instanceof Collection) {
            out.addAll((Collection<?>) value);
        } else if (many && value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                out.add(Array.get(value, i));
            }
        } else {
            out.add(value);
        }
        out.remove(null);
        return out;
    }
}
