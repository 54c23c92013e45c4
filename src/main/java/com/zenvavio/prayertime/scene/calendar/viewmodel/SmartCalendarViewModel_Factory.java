/*
 * Creates SmartCalendarViewModel instances for Dagger from a provider of CalendarRepositryBasic,
 * constructing a new view model on every get() call.
 */
package com.zenvavio.prayertime.scene.calendar.viewmodel;

import com.zenvavio.prayertime.scene.calendar.repository.CalendarRepositryBasic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartCalendarViewModel_Factory implements Factory<SmartCalendarViewModel> {
  private final Provider<CalendarRepositryBasic> repositoryProvider;

  public SmartCalendarViewModel_Factory(Provider<CalendarRepositryBasic> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SmartCalendarViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * create is the entry point for wiring with providers, while newInstance serves callers that
   * already have a repository.
   */
  public static SmartCalendarViewModel_Factory create(
      Provider<CalendarRepositryBasic> repositoryProvider) {
    return new SmartCalendarViewModel_Factory(repositoryProvider);
  }

  /**
   * Passes the supplied repository straight to the constructor, with no checks here.
   */
  public static SmartCalendarViewModel newInstance(CalendarRepositryBasic repository) {
    return new SmartCalendarViewModel(repository);
  }
}
