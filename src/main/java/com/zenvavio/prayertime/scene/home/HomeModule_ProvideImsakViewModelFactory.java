/*
 * Supplies ImsakViewModel instances from HomeModule.provideImsakViewModel, using the activity read
 * from the provider when get() is called. create wraps a provider in the factory, and the static
 * provideImsakViewModel can also be called directly by code that already holds an activity.
 */
package com.zenvavio.prayertime.scene.home;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvavio.prayertime.scene.home.imsak.ImsakViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HomeModule_ProvideImsakViewModelFactory implements Factory<ImsakViewModel> {
  private final Provider<AppCompatActivity> activityProvider;

  private HomeModule_ProvideImsakViewModelFactory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ImsakViewModel get() {
    return provideImsakViewModel(activityProvider.get());
  }

  public static HomeModule_ProvideImsakViewModelFactory create(
      Provider<AppCompatActivity> activityProvider) {
    return new HomeModule_ProvideImsakViewModelFactory(activityProvider);
  }

  public static ImsakViewModel provideImsakViewModel(AppCompatActivity activity) {
    // A null result from the module is turned into a NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(HomeModule.provideImsakViewModel(activity));
  }
}
