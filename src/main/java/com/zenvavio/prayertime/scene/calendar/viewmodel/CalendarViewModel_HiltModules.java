/*
 * Registers CalendarViewModel. BindsModule puts it into the ViewModel map under its fully
 * qualified class name, and KeyModule adds the same name to a set of strings.
 */
package com.zenvavio.prayertime.scene.calendar.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CalendarViewModel_HiltModules {
  private CalendarViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel")
    public abstract ViewModel binds(CalendarViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the same literal as the map key in BindsModule, and the two must stay identical if
     * the class is renamed or moved.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel";
    }
  }
}
