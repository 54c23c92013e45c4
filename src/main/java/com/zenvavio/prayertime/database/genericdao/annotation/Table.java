/*
 * Annotation for classes that carries a single string and is retained at runtime, so reflection
 * can read it while the program runs.
 */
package com.zenvavio.prayertime.database.genericdao.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {

    public String value();
}
