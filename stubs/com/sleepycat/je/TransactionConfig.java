/*
 * Stand-in for the embedded database's TransactionConfig (com.sleepycat.je): the type of the
 * second argument of Environment.beginTransaction, which the collector passes as null.
 */
package com.sleepycat.je;

/**
 * No settings here, unlike JE.
 */
public class TransactionConfig {
}
