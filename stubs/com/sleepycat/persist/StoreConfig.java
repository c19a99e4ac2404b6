/*
 * Stand-in for the embedded database's StoreConfig (com.sleepycat.persist): the settings an
 * entity store is opened with.
 */
package com.sleepycat.persist;

public class StoreConfig {

    boolean allowCreate;
    boolean transactional;

    public StoreConfig setAllowCreate(boolean allowCreate) {
        this.allowCreate = allowCreate;
        return this;
    }

    public StoreConfig setTransactional(boolean transactional) {
        this.transactional = transactional;
        return this;
    }
}
