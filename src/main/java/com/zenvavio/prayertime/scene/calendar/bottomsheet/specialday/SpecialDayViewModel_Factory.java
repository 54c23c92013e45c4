/*
 * Creates SpecialDayViewModel instances for Dagger from a provider of SpecialDayRepository,
 * building a new view model around whatever repository the provider returns on each get() call.
 */
package com.zenvavio.prayertime.scene.calendar.bottomsheet.specialday;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpecialDayViewModel_Factory implements Factory<SpecialDayViewModel> {
  private final Provider<SpecialDayRepository> repoProvider;

  public SpecialDayViewModel_Factory(Provider<SpecialDayRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public SpecialDayViewModel get() {
    // Whether view models share a repository depends on how repoProvider is bound, not on this
    // factory.
    return newInstance(repoProvider.get());
  }

  public static SpecialDayViewModel_Factory create(Provider<SpecialDayRepository> repoProvider) {
    return new SpecialDayViewModel_Factory(repoProvider);
  }

  public static SpecialDayViewModel newInstance(SpecialDayRepository repo) {
    return new SpecialDayViewModel(repo);
  }
}
