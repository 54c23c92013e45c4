/*
 * Registers SharedVitaViewModel in two map bindings that share one lazy class key. BindsModule
 * maps the key to the instance as a ViewModel, and KeyModule maps the same key to true.
 */
package com.zenvavio.prayertime.scene.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SharedVitaViewModel_HiltModules {
  private SharedVitaViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SharedVitaViewModel.class)
    public abstract ViewModel binds(SharedVitaViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SharedVitaViewModel.class)
    public static boolean provide() {
      // The value is constant, so only the key tells entries apart.
      return true;
    }
  }
}
