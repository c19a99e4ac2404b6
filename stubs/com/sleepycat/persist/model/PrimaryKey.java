/*
 * Stand-in for the embedded database's @PrimaryKey (com.sleepycat.persist.model): marks the field
 * an entity is stored under. With a sequence name, a put of an entity whose key is null or 0 gets
 * the sequence's next number.
 */
package com.sleepycat.persist.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {

    String sequence() default "";
}
