/*
 * Supplies a HomeUiState by resolving the AppCompatActivity and passing it to the static
 * HomeModule.provideDataStore. It parallels HomeModule_Companion_ProvideDataStoreFactory, which
 * goes through HomeModule.Companion.
 */
package com.zenvavio.prayertime.scene.home;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HomeModule_ProvideDataStoreFactory implements Factory<HomeUiState> {
  private final Provider<AppCompatActivity> activityProvider;

  private HomeModule_ProvideDataStoreFactory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public HomeUiState get() {
    // Each get() resolves the activity anew, and nothing is cached here.
    return provideDataStore(activityProvider.get());
  }

  public static HomeModule_ProvideDataStoreFactory create(
      Provider<AppCompatActivity> activityProvider) {
    return new HomeModule_ProvideDataStoreFactory(activityProvider);
  }

  public static HomeUiState provideDataStore(AppCompatActivity activity) {
    // A null HomeUiState from the module method is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(HomeModule.provideDataStore(activity));
  }
}
