/*
 * Fills the dataStoreViewModel field of an existing ScheduleInteractor. injectMembers draws a
 * HomeUiState from the stored provider and hands it to the static injectDataStoreViewModel.
 * ScheduleInteractor_Factory also calls that static method directly, with a value it has already
 * fetched.
 */
package com.zenvavio.prayertime.scene.home.schedule;

import com.zenvavio.prayertime.scene.home.HomeUiState;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets the HomeUiState on a ScheduleInteractor that was built elsewhere rather than through
 * ScheduleInteractor_Factory.
 */
public final class ScheduleInteractor_MembersInjector implements MembersInjector<ScheduleInteractor> {
  private final Provider<HomeUiState> dataStoreViewModelProvider;

  private ScheduleInteractor_MembersInjector(Provider<HomeUiState> dataStoreViewModelProvider) {
    this.dataStoreViewModelProvider = dataStoreViewModelProvider;
  }

  @Override
  public void injectMembers(ScheduleInteractor instance) {
    injectDataStoreViewModel(instance, dataStoreViewModelProvider.get());
  }

  public static MembersInjector<ScheduleInteractor> create(
      Provider<HomeUiState> dataStoreViewModelProvider) {
    return new ScheduleInteractor_MembersInjector(dataStoreViewModelProvider);
  }

  public static void injectDataStoreViewModel(ScheduleInteractor instance,
      HomeUiState dataStoreViewModel) {
    // Overwrites any earlier value. The assignment compiles only while the field stays visible to
    // this package.
    instance.dataStoreViewModel = dataStoreViewModel;
  }
}
