/*
 * Declares one method that injects dependencies into a CalendarPagerFragment instance.
 */
package com.zenvavio.prayertime.scene.calendar;

public interface CalendarPagerFragment_GeneratedInjector {
  void injectCalendarPagerFragment(CalendarPagerFragment calendarPagerFragment);
}
