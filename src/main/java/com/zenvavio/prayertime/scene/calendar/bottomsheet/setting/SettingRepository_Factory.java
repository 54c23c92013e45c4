/*
 * Builds SettingRepository objects for Dagger in two steps: the constructor takes only the
 * Context, and the HijriDateCalculatorService is then written into a field through
 * SettingRepository_MembersInjector.
 */
package com.zenvavio.prayertime.scene.calendar.bottomsheet.setting;

import android.content.Context;

import com.zenvavio.prayertime.module.hijri.service.HijriDateCalculatorService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingRepository_Factory implements Factory<SettingRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<HijriDateCalculatorService> hijriServiceProvider;

  private SettingRepository_Factory(Provider<Context> contextProvider,
      Provider<HijriDateCalculatorService> hijriServiceProvider) {
    this.contextProvider = contextProvider;
    this.hijriServiceProvider = hijriServiceProvider;
  }

  @Override
  public SettingRepository get() {
    // Construction must come first; hijriService is assigned only after the constructor returns,
    // so the constructor cannot see the injected service.
    SettingRepository instance = newInstance(contextProvider.get());
    SettingRepository_MembersInjector.injectHijriService(instance, hijriServiceProvider.get());
    return instance;
  }

  public static SettingRepository_Factory create(Provider<Context> contextProvider,
      Provider<HijriDateCalculatorService> hijriServiceProvider) {
    return new SettingRepository_Factory(contextProvider, hijriServiceProvider);
  }

  /**
   * Builds without the field step, so this method leaves hijriService unset.
   */
  public static SettingRepository newInstance(Context context) {
    return new SettingRepository(context);
  }
}
