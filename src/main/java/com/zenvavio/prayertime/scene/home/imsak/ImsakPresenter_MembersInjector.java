/*
 * Sets the imsakViewModel field on an ImsakPresenter that already exists. injectMembers reads the
 * provider on every call and delegates to the static injectImsakViewModel, which
 * ImsakPresenter_Factory also calls right after construction. The field is written by direct
 * assignment, so it must be visible from this package.
 */
package com.zenvavio.prayertime.scene.home.imsak;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ImsakPresenter_MembersInjector implements MembersInjector<ImsakPresenter> {
  private final Provider<ImsakViewModel> imsakViewModelProvider;

  private ImsakPresenter_MembersInjector(Provider<ImsakViewModel> imsakViewModelProvider) {
    this.imsakViewModelProvider = imsakViewModelProvider;
  }

  public static MembersInjector<ImsakPresenter> create(
      Provider<ImsakViewModel> imsakViewModelProvider) {
    return new ImsakPresenter_MembersInjector(imsakViewModelProvider);
  }

  @Override
  public void injectMembers(ImsakPresenter instance) {
    injectImsakViewModel(instance, imsakViewModelProvider.get());
  }

  public static void injectImsakViewModel(ImsakPresenter instance,
      ImsakViewModel imsakViewModel) {
    instance.imsakViewModel = imsakViewModel;
  }
}
