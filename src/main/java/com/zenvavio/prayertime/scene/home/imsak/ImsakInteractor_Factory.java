/*
 * Builds ImsakInteractor in two steps. The ImsakPresenter goes into the constructor, and the
 * HomeUiState is set afterwards through ImsakInteractor_MembersInjector.
 */
package com.zenvavio.prayertime.scene.home.imsak;

import com.zenvavio.prayertime.scene.home.HomeUiState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ImsakInteractor_Factory implements Factory<ImsakInteractor> {
  private final Provider<ImsakPresenter> imsakPresenterProvider;

  private final Provider<HomeUiState> dataStoreViewModelProvider;

  private ImsakInteractor_Factory(Provider<ImsakPresenter> imsakPresenterProvider,
      Provider<HomeUiState> dataStoreViewModelProvider) {
    this.imsakPresenterProvider = imsakPresenterProvider;
    this.dataStoreViewModelProvider = dataStoreViewModelProvider;
  }

  @Override
  public ImsakInteractor get() {
    ImsakInteractor instance = newInstance(imsakPresenterProvider.get());
    // The data store is set only after construction, so the constructor body cannot see it. It is
    // present from the first call made on the returned interactor.
    ImsakInteractor_MembersInjector.injectDataStoreViewModel(instance, dataStoreViewModelProvider.get());
    return instance;
  }

  public static ImsakInteractor_Factory create(Provider<ImsakPresenter> imsakPresenterProvider,
      Provider<HomeUiState> dataStoreViewModelProvider) {
    return new ImsakInteractor_Factory(imsakPresenterProvider, dataStoreViewModelProvider);
  }

  /**
   * Calls the constructor only, so an interactor made here has no data store until
   * injectDataStoreViewModel runs on it.
   */
  public static ImsakInteractor newInstance(ImsakPresenter imsakPresenter) {
    return new ImsakInteractor(imsakPresenter);
  }
}
