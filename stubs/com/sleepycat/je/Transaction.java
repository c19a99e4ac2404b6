/*
 * Stand-in for the embedded database's Transaction (com.sleepycat.je). Writes made under a
 * transaction are applied at once; the transaction keeps how to undo them, so abort rolls them
 * back and commit forgets them.
 */
package com.sleepycat.je;

import java.util.ArrayList;
import java.util.List;

public class Transaction {

    private final List<Runnable> undo = new ArrayList<Runnable>();

    Transaction() {
    }

    /** Used by the store: registers how to undo one write made under this transaction. */
    public synchronized void addUndo(Runnable action) {
        undo.add(action);
    }

    /**
     * Unlike JE, a committed or aborted transaction can still be used here.
     */
    public synchronized void commit() {
        undo.clear();
    }

    /** Undoes this transaction's writes, latest first. */
    public void abort() {
        List<Runnable> done;
        synchronized (this) {
            done = new ArrayList<Runnable>(undo);
            undo.clear();
        }
        for (int i = done.size() - 1; i >= 0; i--) {
            done.get(i).run();
        }
    }
}
