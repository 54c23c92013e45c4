package com.zenvavio.prayertime.scene.home.imsak;

import com.zenvavio.prayertime.scene.home.HomeUiState;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Fills dataStoreViewModel on an ImsakInteractor that already exists.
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
   * Writes the field directly, so it must stay visible to other classes in this package. A private
   * field here breaks compilation.
   */
  public static void injectDataStoreViewModel(ImsakInteractor instance,
      HomeUiState dataStoreViewModel) {
    instance.setHomeViewModel(dataStoreViewModel);
  }
}
