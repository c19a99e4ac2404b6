/*
 * Stand-in for the embedded database's @SecondaryKey (com.sleepycat.persist.model): marks a field
 * the store indexes; the index is opened by the field's name.
 */
package com.sleepycat.persist.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SecondaryKey {

    Relationship relate();
}
