/*
 * Stand-in for the embedded database's @Entity (com.sleepycat.persist.model): marks a class whose
 * instances the entity store keeps, each under its @PrimaryKey field.
 */
package com.sleepycat.persist.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Entity {

    /** The class's format version; the in-memory store keeps one format and ignores it. */
    int version() default 0;
}
