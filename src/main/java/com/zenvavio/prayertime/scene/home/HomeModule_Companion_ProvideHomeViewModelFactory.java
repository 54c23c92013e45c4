/*
 * Supplies a HomeViewModel by resolving the AppCompatActivity and passing it to
 * HomeModule.Companion.provideHomeViewModel.
 */
package com.zenvavio.prayertime.scene.home;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HomeModule_Companion_ProvideHomeViewModelFactory implements Factory<HomeViewModel> {
  private final Provider<AppCompatActivity> activityProvider;

  private HomeModule_Companion_ProvideHomeViewModelFactory(
      Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public HomeViewModel get() {
    // Nothing is cached here. Each get() resolves the activity again and asks the module method
    // for the view model.
    return provideHomeViewModel(activityProvider.get());
  }

  public static HomeModule_Companion_ProvideHomeViewModelFactory create(
      Provider<AppCompatActivity> activityProvider) {
    return new HomeModule_Companion_ProvideHomeViewModelFactory(activityProvider);
  }

  public static HomeViewModel provideHomeViewModel(AppCompatActivity activity) {
    // Fails with a NullPointerException if the module method returns null. It can also be called
    // directly with an activity already in hand.
    return Preconditions.checkNotNullFromProvides(HomeModule.Companion.provideHomeViewModel(activity));
  }
}
