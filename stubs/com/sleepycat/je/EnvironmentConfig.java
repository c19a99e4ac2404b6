/*
 * Stand-in for the embedded database's EnvironmentConfig (com.sleepycat.je): the settings an
 * environment is opened with.
 */
package com.sleepycat.je;

public class EnvironmentConfig {

    boolean allowCreate;
    boolean transactional;

    public EnvironmentConfig setAllowCreate(boolean allowCreate) {
        this.allowCreate = allowCreate;
        return this;
    }

    public EnvironmentConfig setTransactional(boolean transactional) {
        this.transactional = transactional;
        return this;
    }
}
