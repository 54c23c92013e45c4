/*
 * Registers CalendarMasehiViewModel with Dagger through two modules: BindsModule puts it into a
 * ViewModel map under its fully qualified class name, and KeyModule adds that same name to a set
 * of strings.
 */
package com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CalendarMasehiViewModel_HiltModules {
  private CalendarMasehiViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarMasehiViewModel")
    public abstract ViewModel binds(CalendarMasehiViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey above character for character, or a map lookup by this key finds
      // nothing.
      return "com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarMasehiViewModel";
    }
  }
}
