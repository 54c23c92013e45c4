/*
 * Supplies HomeViewModel instances by taking the activity from its provider and passing it to
 * HomeModule.provideHomeViewModel. The activity is read only when get() runs, and each get() call
 * repeats the module call.
 */
package com.zenvavio.prayertime.scene.home;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HomeModule_ProvideHomeViewModelFactory implements Factory<HomeViewModel> {
  private final Provider<AppCompatActivity> activityProvider;

  private HomeModule_ProvideHomeViewModelFactory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public HomeViewModel get() {
    return provideHomeViewModel(activityProvider.get());
  }

  public static HomeModule_ProvideHomeViewModelFactory create(
      Provider<AppCompatActivity> activityProvider) {
    return new HomeModule_ProvideHomeViewModelFactory(activityProvider);
  }

  public static HomeViewModel provideHomeViewModel(AppCompatActivity activity) {
    // A null result from the module method is rejected here with a NullPointerException, so it
    // never reaches the caller.
    return Preconditions.checkNotNullFromProvides(HomeModule.provideHomeViewModel(activity));
  }
}
