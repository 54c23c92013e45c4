/*
 * Declares an empty marker interface for the calendar scene, with no members.
 */
package com.zenvavio.prayertime.scene.calendar;

public interface CalendarMarker {
}
