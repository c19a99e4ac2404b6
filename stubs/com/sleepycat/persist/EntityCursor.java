/*
 * Stand-in for the embedded database's EntityCursor (com.sleepycat.persist): walks the entities of
 * an index in key order. It holds its position as a key, so it sees writes made while it is open
 * and is not broken by them; each entity it returns is a fresh copy of the stored record.
 */
package com.sleepycat.persist;

import java.io.Closeable;
import java.util.Iterator;
import java.util.NavigableSet;
import java.util.NoSuchElementException;
import java.util.function.Supplier;

import com.sleepycat.je.ThreadInterruptedException;

public class EntityCursor<V> implements Iterable<V>, Closeable {

    private final PrimaryIndex<?, V> primary;
    private final Supplier<NavigableSet<Object>> keys;
    private Object key;
    private boolean open = true;

    EntityCursor(PrimaryIndex<?, V> primary, Supplier<NavigableSet<Object>> keys) {
        this.primary = primary;
        this.keys = keys;
    }

    public V first() {
        synchronized (primary.store) {
            NavigableSet<Object> set = keys.get();
            return moveTo(set.isEmpty() ? null : set.first());
        }
    }

    /** The entity after the current one, or the first one if the cursor has no position yet. */
    public V next() {
        synchronized (primary.store) {
            return key == null ? first() : moveTo(keys.get().higher(key));
        }
    }

    @Override
    public void close() {
        // Only marks the cursor; it holds no locks, whereas a JE cursor releases its record locks
        // on close.
        open = false;
    }

    @Override
    public Iterator<V> iterator() {
        return new Iterator<V>() {
            private V ahead;

            @Override
            public boolean hasNext() {
                if (ahead == null) {
                    ahead = EntityCursor.this.next();
                }
                return ahead != null;
            }

            @Override
            public V next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                V value = ahead;
                ahead = null;
                return value;
            }
        };
    }

    /** Moves to the key and returns its entity, or stays and returns null when there is no key. */
    private V moveTo(Object to) {
        if (!open) {
            throw new IllegalStateException("cursor is closed");
        }
        ThreadInterruptedException.check();
        if (to == null) {
            return null;
        }
        key = to;
        @SuppressWarnings("unchecked")
        V value = (V) Records.decode(primary.records.get(to));
        return value;
    }
}
