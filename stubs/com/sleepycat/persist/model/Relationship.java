/*
 * Stand-in for the embedded database's Relationship (com.sleepycat.persist.model): how entities
 * relate to a secondary key. A key of a *_TO_MANY relationship is a collection or an array, and
 * each of its elements is indexed.
 */
package com.sleepycat.persist.model;

/**
 * Unlike JE's Relationship, this stub has no ONE_TO_ONE or ONE_TO_MANY.
 */
public enum Relationship {
    MANY_TO_ONE,
    MANY_TO_MANY
}
