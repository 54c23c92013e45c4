/*
 * Registers SpecialDayViewModel in two parts. BindsModule puts it into a map of ViewModel bindings
 * keyed by its fully qualified class name. KeyModule adds that same name to a set of strings.
 */
package com.zenvavio.prayertime.scene.calendar.bottomsheet.specialday;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SpecialDayViewModel_HiltModules {
  private SpecialDayViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string returned by KeyModule are the same literal, and changing one without
     * the other leaves them naming different classes.
     */
    @Binds
    @IntoMap
    @StringKey("com.zenvavio.prayertime.scene.calendar.bottomsheet.specialday.SpecialDayViewModel")
    public abstract ViewModel binds(SpecialDayViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zenvavio.prayertime.scene.calendar.bottomsheet.specialday.SpecialDayViewModel";
    }
  }
}
