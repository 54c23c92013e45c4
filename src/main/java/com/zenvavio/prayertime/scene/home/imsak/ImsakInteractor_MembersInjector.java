package com.zenvavio.prayertime.scene.home.imsak;

import com.zenvavio.prayertime.scene.home.HomeUiState;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Fills the home data store (homeViewModel) on an ImsakInteractor that already exists.
 */
public final class ImsakInteractor_MembersInjector implements MembersInjector<ImsakInteractor> {
  private final Provider<HomeUiState> dataStoreViewModelProvider;

  private ImsakInteractor_MembersInjector(Provider<HomeUiState> dataStoreViewModelProvider) {
    this.dataStoreViewModelProvider = dataStoreViewModelProvider;
  }

  public static MembersInjector<ImsakInteractor> create(
      Provider<HomeUiState> dataStoreViewModelProvider) {
    return new ImsakInteractor_MembersInjector(dataStoreViewModelProvider);
  }

  @Override
  public void injectMembers(ImsakInteractor instance) {
    injectDataStoreViewModel(instance, dataStoreViewModelProvider.get());
  }

  /**
   * Sets the interactor's homeViewModel, the home data store it reads today's imsak from.
   */
  public static void injectDataStoreViewModel(ImsakInteractor instance,
      HomeUiState dataStoreViewModel) {
    instance.setHomeViewModel(dataStoreViewModel);
  }
}
