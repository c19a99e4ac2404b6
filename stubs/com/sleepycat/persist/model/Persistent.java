/*
 * Stand-in for the embedded database's @Persistent (com.sleepycat.persist.model): marks a class
 * stored inside an entity or used as a composite key. The store copies every non-transient field
 * of such classes.
 */
package com.sleepycat.persist.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Persistent {
}
