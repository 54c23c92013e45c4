/*
 * Declares the method a component implements to inject a SpecialDayBottomSheet.
 */
package com.zenvavio.prayertime.scene.calendar.bottomsheet.specialday;

public interface SpecialDayBottomSheet_GeneratedInjector {
  void injectSpecialDayBottomSheet(SpecialDayBottomSheet specialDayBottomSheet);
}
