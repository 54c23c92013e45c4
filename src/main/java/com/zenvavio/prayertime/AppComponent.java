/*
 * Empty marker type; the application casts its singleton component to it.
 */
package com.zenvavio.prayertime;

public interface AppComponent {
}
