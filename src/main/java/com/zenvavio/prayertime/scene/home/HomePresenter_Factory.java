/*
 * Creates a new HomePresenter on each get() call from a HomeViewModel and an Android Context taken
 * from their providers. create wraps the two providers, and newInstance takes the values directly.
 */
package com.zenvavio.prayertime.scene.home;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<HomeViewModel> homeViewModelProvider;

  private final Provider<Context> contextProvider;

  private HomePresenter_Factory(Provider<HomeViewModel> homeViewModelProvider,
      Provider<Context> contextProvider) {
    this.homeViewModelProvider = homeViewModelProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HomePresenter get() {
    // The view model provider is read before the context provider, and the arguments follow the
    // order of the HomePresenter constructor.
    return newInstance(homeViewModelProvider.get(), contextProvider.get());
  }

  public static HomePresenter_Factory create(Provider<HomeViewModel> homeViewModelProvider,
      Provider<Context> contextProvider) {
    return new HomePresenter_Factory(homeViewModelProvider, contextProvider);
  }

  public static HomePresenter newInstance(HomeViewModel homeViewModel, Context context) {
    return new HomePresenter(homeViewModel, context);
  }
}
