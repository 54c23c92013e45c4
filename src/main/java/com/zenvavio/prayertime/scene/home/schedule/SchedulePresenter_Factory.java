/*
 * Supplies SchedulePresenter instances built from a Context and then completed by setting the
 * viewModel field through SchedulePresenter_MembersInjector. A presenter from newInstance alone
 * has no view model set.
 */
package com.zenvavio.prayertime.scene.home.schedule;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SchedulePresenter_Factory implements Factory<SchedulePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<ScheduleViewModel> viewModelProvider;

  private SchedulePresenter_Factory(Provider<Context> contextProvider,
      Provider<ScheduleViewModel> viewModelProvider) {
    this.contextProvider = contextProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public SchedulePresenter get() {
    // The Context provider is queried first, and the ScheduleViewModel provider only after the
    // constructor returns, so the constructor cannot see the view model set here.
    SchedulePresenter instance = newInstance(contextProvider.get());
    SchedulePresenter_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    return instance;
  }

  public static SchedulePresenter_Factory create(Provider<Context> contextProvider,
      Provider<ScheduleViewModel> viewModelProvider) {
    return new SchedulePresenter_Factory(contextProvider, viewModelProvider);
  }

  public static SchedulePresenter newInstance(Context context) {
    return new SchedulePresenter(context);
  }
}
