/*
 * Declares one method that injects dependencies into a SmartCalendarPagerFragment instance.
 */
package com.zenvavio.prayertime.scene.calendar;

public interface SmartCalendarPagerFragment_GeneratedInjector {
  void injectSmartCalendarPagerFragment(SmartCalendarPagerFragment smartCalendarPagerFragment);
}
