/*
 * Stand-in for the embedded database's LockMode (com.sleepycat.je): the type of the lock-mode
 * argument of PrimaryIndex.get, which the collector passes as null. The in-memory store has no
 * lock modes.
 */
package com.sleepycat.je;

/**
 * No constants here, unlike JE's LockMode.
 */
public enum LockMode {
}
