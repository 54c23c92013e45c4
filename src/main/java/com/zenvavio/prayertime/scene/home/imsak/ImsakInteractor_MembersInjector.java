package com.zenvavio.prayertime.scene.home.imsak;

import com.zenvavio.prayertime.scene.home.HomeDataStore;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Fills dataStoreViewModel on an ImsakInteractor that already exists.
 */
public final class ImsakInteractor_MembersInjector implements MembersInjector<ImsakInteractor> {
  private final Provider<HomeDataStore> dataStoreViewModelProvider;

  private ImsakInteractor_MembersInjector(Provider<HomeDataStore> dataStoreViewModelProvider) {
    this.dataStoreViewModelProvider = dataStoreViewModelProvider;
  }

  public static MembersInjector<ImsakInteractor> create(
      Provider<HomeDataStore> dataStoreViewModelProvider) {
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
      HomeDataStore dataStoreViewModel) {
    instance.dataStoreViewModel = dataStoreViewModel;
  }
}
