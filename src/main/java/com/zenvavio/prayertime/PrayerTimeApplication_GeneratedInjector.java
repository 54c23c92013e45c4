/*
 * Declares the one method through which a component injects dependencies into a
 * PrayerTimeApplication.
 */
package com.zenvavio.prayertime;

public interface PrayerTimeApplication_GeneratedInjector {
  void injectPrayerTimeApplication(PrayerTimeApplication prayerTimeApplication);
}
