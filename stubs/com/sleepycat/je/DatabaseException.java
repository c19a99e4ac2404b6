/*
 * Stand-in for the embedded database's DatabaseException (com.sleepycat.je), written from the
 * collector's callers: the unchecked base of every error the in-memory store raises.
 */
package com.sleepycat.je;

public class DatabaseException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
