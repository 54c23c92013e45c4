/*
 * Registers SettingViewModel with Dagger: BindsModule binds it into a ViewModel map keyed by its
 * fully qualified class name, and KeyModule contributes that same name to a set of strings.
 */
package com.zenvavio.prayertime.scene.calendar.bottomsheet.setting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingViewModel_HiltModules {
  private SettingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zenvavio.prayertime.scene.calendar.bottomsheet.setting.SettingViewModel")
    public abstract ViewModel binds(SettingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey in BindsModule so the set entry and the map key
      // agree.
      return "com.zenvavio.prayertime.scene.calendar.bottomsheet.setting.SettingViewModel";
    }
  }
}
