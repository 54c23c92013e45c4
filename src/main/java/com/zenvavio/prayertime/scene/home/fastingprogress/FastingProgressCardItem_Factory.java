/*
 * Makes FastingProgressCardItem objects that combine an injected HomeUiState with an
 * AppCompatActivity passed in by the caller. The factory stores only the HomeUiState provider. get
 * joins that value with the caller's activity and hands both to newInstance, which passes them to
 * the constructor with the state first and the activity second.
 */
package com.zenvavio.prayertime.scene.home.fastingprogress;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvavio.prayertime.scene.home.HomeUiState;

import dagger.internal.Provider;

public final class FastingProgressCardItem_Factory {
  private final Provider<HomeUiState> homeDataStoreProvider;

  private FastingProgressCardItem_Factory(Provider<HomeUiState> homeDataStoreProvider) {
    this.homeDataStoreProvider = homeDataStoreProvider;
  }

  /**
   * The activity comes from the caller at each call. Only HomeUiState comes from the provider,
   * fetched again on every call.
   */
  public FastingProgressCardItem get(AppCompatActivity activity) {
    return newInstance(homeDataStoreProvider.get(), activity);
  }

  public static FastingProgressCardItem_Factory create(
      Provider<HomeUiState> homeDataStoreProvider) {
    return new FastingProgressCardItem_Factory(homeDataStoreProvider);
  }

  public static FastingProgressCardItem newInstance(HomeUiState homeDataStore,
      AppCompatActivity activity) {
    return new FastingProgressCardItem(homeDataStore, activity);
  }
}
