/*
 * Sets the hijriDateCalculatorService field of an existing CalendarRepositry in one of two ways.
 * injectMembers takes the service from a held provider. The static
 * injectHijriDateCalculatorService writes a service the caller supplies. CalendarRepositry_Factory
 * calls the static form right after construction.
 */
package com.zenvavio.prayertime.scene.calendar.repository;

import com.zenvavio.prayertime.module.hijri.service.HijriDateCalculatorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarRepositry_MembersInjector implements MembersInjector<CalendarRepositry> {
  private final Provider<HijriDateCalculatorService> hijriDateCalculatorServiceProvider;

  public CalendarRepositry_MembersInjector(
      Provider<HijriDateCalculatorService> hijriDateCalculatorServiceProvider) {
    this.hijriDateCalculatorServiceProvider = hijriDateCalculatorServiceProvider;
  }

  public static MembersInjector<CalendarRepositry> create(
      Provider<HijriDateCalculatorService> hijriDateCalculatorServiceProvider) {
    return new CalendarRepositry_MembersInjector(hijriDateCalculatorServiceProvider);
  }

  @Override
  public void injectMembers(CalendarRepositry instance) {
    // Asks the provider on each call, so injecting the same instance twice may assign different
    // service objects, depending on the provider's binding.
    injectHijriDateCalculatorService(instance, hijriDateCalculatorServiceProvider.get());
  }

  public static void injectHijriDateCalculatorService(CalendarRepositry instance,
      HijriDateCalculatorService hijriDateCalculatorService) {
    // This direct field write needs the field to be visible from this package.
    instance.hijriDateCalculatorService = hijriDateCalculatorService;
  }
}
