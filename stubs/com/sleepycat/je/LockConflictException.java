/*
 * Stand-in for the embedded database's LockConflictException (com.sleepycat.je), which the
 * collector catches around its writes. The in-memory store takes one lock per store, so it never
 * raises this; the type is here for the callers' catch clauses.
 */
package com.sleepycat.je;

public class LockConflictException extends DatabaseException {

    private static final long serialVersionUID = 1L;

    public LockConflictException(String message) {
        super(message);
    }
}
