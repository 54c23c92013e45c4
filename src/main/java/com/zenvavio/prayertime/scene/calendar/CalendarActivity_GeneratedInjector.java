/*
 * Declares one method that injects dependencies into a CalendarActivity instance.
 */
package com.zenvavio.prayertime.scene.calendar;

public interface CalendarActivity_GeneratedInjector {
  void injectCalendarActivity(CalendarActivity calendarActivity);
}
