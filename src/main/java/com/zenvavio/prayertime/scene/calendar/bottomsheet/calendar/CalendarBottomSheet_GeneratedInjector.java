/*
 * Declares one method that injects dependencies into a CalendarBottomSheet instance.
 */
package com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar;

public interface CalendarBottomSheet_GeneratedInjector {
  void injectCalendarBottomSheet(CalendarBottomSheet calendarBottomSheet);
}
