/*
 * Stand-in for the embedded database's CursorConfig (com.sleepycat.je). The in-memory store
 * applies each write when it is made, so every cursor reads uncommitted data whatever is set.
 */
package com.sleepycat.je;

public class CursorConfig {

    /**
     * This stub ignores the setting; JE stores it.
     */
    public CursorConfig setReadUncommitted(boolean readUncommitted) {
        return this;
    }
}
