/*
 * Supplies ScheduleViewModel instances by passing the activity from its provider to
 * HomeModule.provideScheduleViewModel each time get() is called. create builds the factory around
 * the provider, while provideScheduleViewModel serves callers that already hold an activity.
 */
package com.zenvavio.prayertime.scene.home;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvavio.prayertime.scene.home.schedule.ScheduleViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HomeModule_ProvideScheduleViewModelFactory implements Factory<ScheduleViewModel> {
  /**
   * The provider is stored and not resolved in the constructor, so the activity is read only when
   * a view model is requested.
   */
  private final Provider<AppCompatActivity> activityProvider;

  private HomeModule_ProvideScheduleViewModelFactory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ScheduleViewModel get() {
    return provideScheduleViewModel(activityProvider.get());
  }

  public static HomeModule_ProvideScheduleViewModelFactory create(
      Provider<AppCompatActivity> activityProvider) {
    return new HomeModule_ProvideScheduleViewModelFactory(activityProvider);
  }

  public static ScheduleViewModel provideScheduleViewModel(AppCompatActivity activity) {
    // A null result from the module method fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(HomeModule.provideScheduleViewModel(activity));
  }
}
