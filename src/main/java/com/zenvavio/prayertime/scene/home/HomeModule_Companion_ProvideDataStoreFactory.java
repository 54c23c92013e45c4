/*
 * Bridges the activity binding to HomeUiState. get() resolves an AppCompatActivity and passes it
 * to the static provideDataStore, which calls HomeModule.Companion and rejects a null result.
 */
package com.zenvavio.prayertime.scene.home;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the HomeUiState for a given activity through HomeModule.Companion.provideDataStore.
 * The activity is resolved again on every get().
 */
public final class HomeModule_Companion_ProvideDataStoreFactory implements Factory<HomeUiState> {
  private final Provider<AppCompatActivity> activityProvider;

  private HomeModule_Companion_ProvideDataStoreFactory(
      Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public HomeUiState get() {
    // Nothing is cached here, so whether two calls share one HomeUiState depends only on
    // HomeModule.Companion.provideDataStore.
    return provideDataStore(activityProvider.get());
  }

  public static HomeModule_Companion_ProvideDataStoreFactory create(
      Provider<AppCompatActivity> activityProvider) {
    return new HomeModule_Companion_ProvideDataStoreFactory(activityProvider);
  }

  public static HomeUiState provideDataStore(AppCompatActivity activity) {
    // Throws a NullPointerException when the module method returns null, rather than passing null
    // on.
    return Preconditions.checkNotNullFromProvides(HomeModule.Companion.provideDataStore(activity));
  }
}
