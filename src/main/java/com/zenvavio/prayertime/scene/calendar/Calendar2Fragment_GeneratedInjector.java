/*
 * Declares the single member-injection hook for Calendar2Fragment instances.
 */
package com.zenvavio.prayertime.scene.calendar;

public interface Calendar2Fragment_GeneratedInjector {
  void injectCalendar2Fragment(Calendar2Fragment calendar2Fragment);
}
