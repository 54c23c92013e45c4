/*
 * Builds ImsakPresenter from a Context, then assigns its imsakViewModel field through
 * ImsakPresenter_MembersInjector before returning it. Both providers are read on each get call, so
 * each presenter receives whatever those providers supply at that moment.
 */
package com.zenvavio.prayertime.scene.home.imsak;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ImsakPresenter_Factory implements Factory<ImsakPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<ImsakViewModel> imsakViewModelProvider;

  private ImsakPresenter_Factory(Provider<Context> contextProvider,
      Provider<ImsakViewModel> imsakViewModelProvider) {
    this.contextProvider = contextProvider;
    this.imsakViewModelProvider = imsakViewModelProvider;
  }

  @Override
  public ImsakPresenter get() {
    ImsakPresenter instance = newInstance(contextProvider.get());
    ImsakPresenter_MembersInjector.injectImsakViewModel(instance, imsakViewModelProvider.get());
    return instance;
  }

  public static ImsakPresenter_Factory create(Provider<Context> contextProvider,
      Provider<ImsakViewModel> imsakViewModelProvider) {
    return new ImsakPresenter_Factory(contextProvider, imsakViewModelProvider);
  }

  /**
   * Returns a presenter whose imsakViewModel field is still unset.
   */
  public static ImsakPresenter newInstance(Context context) {
    return new ImsakPresenter(context);
  }
}
