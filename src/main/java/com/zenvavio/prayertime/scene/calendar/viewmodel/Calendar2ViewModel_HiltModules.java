/*
 * Registers Calendar2ViewModel in two maps keyed by the class. BindsModule puts the instance in as
 * a ViewModel, and KeyModule puts true under the same key.
 */
package com.zenvavio.prayertime.scene.calendar.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class Calendar2ViewModel_HiltModules {
  private Calendar2ViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Both modules use Calendar2ViewModel as the key, so renaming or moving that class affects
     * both entries.
     */
    @Binds
    @IntoMap
    @LazyClassKey(Calendar2ViewModel.class)
    public abstract ViewModel binds(Calendar2ViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(Calendar2ViewModel.class)
    public static boolean provide() {
      // The entry holds only this constant.
      return true;
    }
  }
}
