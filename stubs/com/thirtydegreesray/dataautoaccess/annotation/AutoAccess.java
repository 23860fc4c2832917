/*
 * Stand-in for the DataAutoAccess library (com.thirtydegreesray.dataautoaccess): its annotation.
 */
package com.thirtydegreesray.dataautoaccess.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that the class's $$DataAccessor reads from and writes to a Bundle, under
 * {@link #dataName()} or, when that is empty, under the field's name.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface AutoAccess {

    String dataName() default "";
}
