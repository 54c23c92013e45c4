/*
 * Registers MainViewModel. BindsModule maps its fully qualified class name to the ViewModel
 * binding, and KeyModule contributes the identical name to a string set.
 */
package com.zenvavio.prayertime.scene.calendar.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    /**
     * A private constructor means the module is never instantiated, and only its annotated methods
     * are used.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zenvavio.prayertime.scene.calendar.viewmodel.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zenvavio.prayertime.scene.calendar.viewmodel.MainViewModel";
    }
  }
}
