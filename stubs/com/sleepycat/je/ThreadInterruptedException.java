/*
 * Stand-in for the embedded database's ThreadInterruptedException (com.sleepycat.je): raised by
 * the in-memory store when an operation is called on an interrupted thread, so the collector's
 * threads stop where they catch it.
 */
package com.sleepycat.je;

public class ThreadInterruptedException extends DatabaseException {

    private static final long serialVersionUID = 1L;

    public ThreadInterruptedException(String message) {
        super(message);
    }

    /** Throws when the calling thread has been interrupted; its interrupt flag stays set. */
    public static void check() {
        if (Thread.currentThread().isInterrupted()) {
            throw new ThreadInterruptedException("thread interrupted: " + Thread.currentThread().getName());
        }
    }
}
