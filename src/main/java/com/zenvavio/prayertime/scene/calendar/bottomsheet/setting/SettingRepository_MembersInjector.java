/*
 * Writes a HijriDateCalculatorService into the hijriService field of an existing
 * SettingRepository, either from a held provider through injectMembers or from a caller-supplied
 * value through the static injectHijriService.
 */
package com.zenvavio.prayertime.scene.calendar.bottomsheet.setting;

import com.zenvavio.prayertime.module.hijri.service.HijriDateCalculatorService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SettingRepository_MembersInjector implements MembersInjector<SettingRepository> {
  private final Provider<HijriDateCalculatorService> hijriServiceProvider;

  private SettingRepository_MembersInjector(
      Provider<HijriDateCalculatorService> hijriServiceProvider) {
    this.hijriServiceProvider = hijriServiceProvider;
  }

  public static MembersInjector<SettingRepository> create(
      Provider<HijriDateCalculatorService> hijriServiceProvider) {
    return new SettingRepository_MembersInjector(hijriServiceProvider);
  }

  @Override
  public void injectMembers(SettingRepository instance) {
    injectHijriService(instance, hijriServiceProvider.get());
  }

  /**
   * Assigns the field directly, so hijriService must stay non-private within this package; each
   * call overwrites any earlier value.
   */
  public static void injectHijriService(SettingRepository instance,
      HijriDateCalculatorService hijriService) {
    instance.hijriService = hijriService;
  }
}
