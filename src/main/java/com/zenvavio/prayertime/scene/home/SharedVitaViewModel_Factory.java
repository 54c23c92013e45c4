/*
 * Creates a new SharedVitaViewModel for each get() call from the Application supplied by its
 * provider. create wraps the provider, and newInstance builds the view model from an Application
 * the caller already holds.
 */
package com.zenvavio.prayertime.scene.home;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SharedVitaViewModel_Factory implements Factory<SharedVitaViewModel> {
  private final Provider<Application> appProvider;

  private SharedVitaViewModel_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SharedVitaViewModel get() {
    // The Application is read from the provider each time and is not stored in this factory.
    return newInstance(appProvider.get());
  }

  public static SharedVitaViewModel_Factory create(Provider<Application> appProvider) {
    return new SharedVitaViewModel_Factory(appProvider);
  }

  public static SharedVitaViewModel newInstance(Application app) {
    return new SharedVitaViewModel(app);
  }
}
