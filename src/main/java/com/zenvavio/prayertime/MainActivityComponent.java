/*
 * Empty interface declaring no methods, usable only as a type.
 */
package com.zenvavio.prayertime;

public interface MainActivityComponent {
}
