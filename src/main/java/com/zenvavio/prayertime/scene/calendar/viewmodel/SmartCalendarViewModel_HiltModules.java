/*
 * Registers SmartCalendarViewModel. BindsModule maps its fully qualified class name to the
 * ViewModel binding, and KeyModule adds the same name to a set of strings.
 */
package com.zenvavio.prayertime.scene.calendar.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SmartCalendarViewModel_HiltModules {
  private SmartCalendarViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the string in KeyModule character for character, so both change together
     * when the class moves.
     */
    @Binds
    @IntoMap
    @StringKey("com.zenvavio.prayertime.scene.calendar.viewmodel.SmartCalendarViewModel")
    public abstract ViewModel binds(SmartCalendarViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zenvavio.prayertime.scene.calendar.viewmodel.SmartCalendarViewModel";
    }
  }
}
