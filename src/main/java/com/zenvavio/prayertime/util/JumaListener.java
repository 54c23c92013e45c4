/*
 * Single-method callback contract; process returns an untyped Object result.
 */
package com.zenvavio.prayertime.util;

public interface JumaListener {

    Object process();

}
