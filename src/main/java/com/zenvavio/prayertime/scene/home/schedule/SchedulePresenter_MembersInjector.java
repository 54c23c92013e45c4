/*
 * Sets the viewModel field on an existing SchedulePresenter. injectMembers fetches a
 * ScheduleViewModel from the stored provider on each call. SchedulePresenter_Factory also calls
 * the static injectViewModel directly after constructing a presenter. Injecting again replaces the
 * earlier value.
 */
package com.zenvavio.prayertime.scene.home.schedule;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SchedulePresenter_MembersInjector implements MembersInjector<SchedulePresenter> {
  private final Provider<ScheduleViewModel> viewModelProvider;

  private SchedulePresenter_MembersInjector(Provider<ScheduleViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(SchedulePresenter instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static MembersInjector<SchedulePresenter> create(
      Provider<ScheduleViewModel> viewModelProvider) {
    return new SchedulePresenter_MembersInjector(viewModelProvider);
  }

  public static void injectViewModel(SchedulePresenter instance, ScheduleViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
