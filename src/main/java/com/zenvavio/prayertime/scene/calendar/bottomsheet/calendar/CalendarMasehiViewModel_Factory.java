/*
 * Builds CalendarMasehiViewModel objects for Dagger. get reads a CalendarRepositry from the stored
 * provider and hands it to newInstance, which runs the constructor, and create wraps a provider in
 * a new factory.
 */
package com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar;

import com.zenvavio.prayertime.scene.calendar.repository.CalendarRepositry;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class CalendarMasehiViewModel_Factory implements Factory<CalendarMasehiViewModel> {
  private final Provider<CalendarRepositry> repositoryProvider;

  public CalendarMasehiViewModel_Factory(Provider<CalendarRepositry> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CalendarMasehiViewModel get() {
    // Every call yields a separate view model with a freshly fetched repository.
    return newInstance(repositoryProvider.get());
  }

  public static CalendarMasehiViewModel_Factory create(
      Provider<CalendarRepositry> repositoryProvider) {
    return new CalendarMasehiViewModel_Factory(repositoryProvider);
  }

  public static CalendarMasehiViewModel newInstance(CalendarRepositry repository) {
    return new CalendarMasehiViewModel(repository);
  }
}
