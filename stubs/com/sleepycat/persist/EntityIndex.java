/*
 * Stand-in for the embedded database's EntityIndex (com.sleepycat.persist): what can be iterated
 * with a cursor; PrimaryIndex is one, and SecondaryIndex.subIndex gives one.
 */
package com.sleepycat.persist;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.Transaction;

public interface EntityIndex<K, V> {

    EntityCursor<V> entities();

    EntityCursor<V> entities(Transaction txn, CursorConfig config);
}
