/*
 * Declares one method that injects dependencies into a CalendarFragment instance.
 */
package com.zenvavio.prayertime.scene.calendar;

public interface CalendarFragment_GeneratedInjector {
  void injectCalendarFragment(CalendarFragment calendarFragment);
}
