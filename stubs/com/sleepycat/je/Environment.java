/*
 * Stand-in for the embedded database's Environment (com.sleepycat.je): a home directory that
 * holds the stores' files, and the source of transactions.
 */
package com.sleepycat.je;

import java.io.File;

public class Environment {

    private final File home;
    private final boolean allowCreate;
    private final boolean transactional;
    private boolean open = true;

    public Environment(File home, EnvironmentConfig config) {
        if (!home.isDirectory()) {
            throw new DatabaseException("environment home is not a directory: " + home);
        }
        this.home = home;
        this.allowCreate = config != null && config.allowCreate;
        this.transactional = config != null && config.transactional;
    }

    /**
     * This stub ignores both arguments; JE applies the config's settings to the new transaction.
     */
    public Transaction beginTransaction(Transaction parent, TransactionConfig config) {
        ThreadInterruptedException.check();
        if (!transactional) {
            throw new UnsupportedOperationException("environment is not transactional");
        }
        checkOpen();
        return new Transaction();
    }

    public synchronized void close() {
        open = false;
    }

    /** Used by the store: the directory that holds its file. */
    public File getHome() {
        return home;
    }

    /** Used by the store: whether a store file may be created here. */
    public boolean getAllowCreate() {
        return allowCreate;
    }

    /** Used by the store: whether its writes take part in transactions. */
    public boolean isTransactional() {
        return transactional;
    }

    synchronized void checkOpen() {
        if (!open) {
            throw new IllegalStateException("environment is closed");
        }
    }
}
