/*
 * Supplies CalendarPresenter objects to Dagger by combining a provider for the calendar view with
 * a provider for the HomeUiState, which the presenter receives under the dataStoreViewModel name.
 */
package com.zenvavio.prayertime.scene.calendar;

import com.zenvavio.prayertime.scene.home.HomeUiState;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Every get() builds a new CalendarPresenter, and both the view and the HomeUiState are fetched
 * again each time.
 */
public final class CalendarPresenter_Factory implements Factory<CalendarPresenter> {
  private final Provider<CalendarContract.View> viewProvider;

  private final Provider<HomeUiState> dataStoreViewModelProvider;

  private CalendarPresenter_Factory(Provider<CalendarContract.View> viewProvider,
      Provider<HomeUiState> dataStoreViewModelProvider) {
    this.viewProvider = viewProvider;
    this.dataStoreViewModelProvider = dataStoreViewModelProvider;
  }

  @Override
  public CalendarPresenter get() {
    return newInstance(viewProvider.get(), dataStoreViewModelProvider.get());
  }

  public static CalendarPresenter_Factory create(Provider<CalendarContract.View> viewProvider,
      Provider<HomeUiState> dataStoreViewModelProvider) {
    return new CalendarPresenter_Factory(viewProvider, dataStoreViewModelProvider);
  }

  /**
   * Passes the view first and the state second, matching the constructor; the two parameter types
   * differ, so swapping them fails to compile rather than mixing them up at runtime.
   */
  public static CalendarPresenter newInstance(CalendarContract.View view,
      HomeUiState dataStoreViewModel) {
    return new CalendarPresenter(view, dataStoreViewModel);
  }
}
