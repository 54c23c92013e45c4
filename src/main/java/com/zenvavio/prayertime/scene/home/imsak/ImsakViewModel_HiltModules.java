/*
 * Registers ImsakViewModel for Hilt's view model lookup through Dagger map multibindings keyed
 * lazily by class. BindsModule puts the view model itself into the ViewModel map, and KeyModule
 * puts true under the same key.
 */
package com.zenvavio.prayertime.scene.home.imsak;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ImsakViewModel_HiltModules {
  private ImsakViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ImsakViewModel.class)
    public abstract ViewModel binds(ImsakViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ImsakViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
