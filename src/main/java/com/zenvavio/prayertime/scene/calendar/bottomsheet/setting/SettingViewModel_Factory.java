/*
 * Builds SettingViewModel objects for Dagger from two providers, a SettingRepository and a
 * HijriUtilInject. get fetches one value from each, repository first, and passes them to
 * newInstance in constructor order. create wraps the two providers in a new factory.
 */
package com.zenvavio.prayertime.scene.calendar.bottomsheet.setting;

import com.zenvavio.prayertime.lib.hijri.HijriUtilInject;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  private final Provider<SettingRepository> repositoryProvider;

  private final Provider<HijriUtilInject> hijriUtilInjectProvider;

  public SettingViewModel_Factory(Provider<SettingRepository> repositoryProvider,
      Provider<HijriUtilInject> hijriUtilInjectProvider) {
    this.repositoryProvider = repositoryProvider;
    this.hijriUtilInjectProvider = hijriUtilInjectProvider;
  }

  @Override
  public SettingViewModel get() {
    // Each call builds a separate view model, and no instance is kept in the factory.
    return newInstance(repositoryProvider.get(), hijriUtilInjectProvider.get());
  }

  public static SettingViewModel_Factory create(Provider<SettingRepository> repositoryProvider,
      Provider<HijriUtilInject> hijriUtilInjectProvider) {
    return new SettingViewModel_Factory(repositoryProvider, hijriUtilInjectProvider);
  }

  public static SettingViewModel newInstance(SettingRepository repository,
      HijriUtilInject hijriUtilInject) {
    return new SettingViewModel(repository, hijriUtilInject);
  }
}
