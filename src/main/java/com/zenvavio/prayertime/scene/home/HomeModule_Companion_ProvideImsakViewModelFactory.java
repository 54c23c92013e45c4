/*
 * Supplies the ImsakViewModel from the imsak subpackage by resolving the AppCompatActivity and
 * handing it to HomeModule.Companion.provideImsakViewModel.
 */
package com.zenvavio.prayertime.scene.home;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvavio.prayertime.scene.home.imsak.ImsakViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HomeModule_Companion_ProvideImsakViewModelFactory implements Factory<ImsakViewModel> {
  private final Provider<AppCompatActivity> activityProvider;

  private HomeModule_Companion_ProvideImsakViewModelFactory(
      Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ImsakViewModel get() {
    // No instance is kept between calls. Each get() resolves the activity again and defers to the
    // module method.
    return provideImsakViewModel(activityProvider.get());
  }

  public static HomeModule_Companion_ProvideImsakViewModelFactory create(
      Provider<AppCompatActivity> activityProvider) {
    return new HomeModule_Companion_ProvideImsakViewModelFactory(activityProvider);
  }

  public static ImsakViewModel provideImsakViewModel(AppCompatActivity activity) {
    // Can be called directly with an activity already in hand, bypassing the provider. A null from
    // the module method raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(HomeModule.Companion.provideImsakViewModel(activity));
  }
}
