/*
 * Supplies the ScheduleViewModel from the schedule subpackage by resolving the AppCompatActivity
 * and handing it to HomeModule.Companion.provideScheduleViewModel.
 */
package com.zenvavio.prayertime.scene.home;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvavio.prayertime.scene.home.schedule.ScheduleViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HomeModule_Companion_ProvideScheduleViewModelFactory implements Factory<ScheduleViewModel> {
  private final Provider<AppCompatActivity> activityProvider;

  private HomeModule_Companion_ProvideScheduleViewModelFactory(
      Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ScheduleViewModel get() {
    // No instance is kept between calls. Each get() resolves the activity again and defers to the
    // module method for the view model.
    return provideScheduleViewModel(activityProvider.get());
  }

  public static HomeModule_Companion_ProvideScheduleViewModelFactory create(
      Provider<AppCompatActivity> activityProvider) {
    return new HomeModule_Companion_ProvideScheduleViewModelFactory(activityProvider);
  }

  public static ScheduleViewModel provideScheduleViewModel(AppCompatActivity activity) {
    // Can be called directly with an activity already in hand. A null from the module method
    // raises a NullPointerException, so null is never returned.
    return Preconditions.checkNotNullFromProvides(HomeModule.Companion.provideScheduleViewModel(activity));
  }
}
