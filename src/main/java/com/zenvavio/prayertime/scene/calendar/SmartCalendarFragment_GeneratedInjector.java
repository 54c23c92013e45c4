/*
 * Declares one method that injects dependencies into a SmartCalendarFragment instance.
 */
package com.zenvavio.prayertime.scene.calendar;

public interface SmartCalendarFragment_GeneratedInjector {
  void injectSmartCalendarFragment(SmartCalendarFragment smartCalendarFragment);
}
