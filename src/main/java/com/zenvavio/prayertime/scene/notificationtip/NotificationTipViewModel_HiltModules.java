/*
 * Groups two Hilt modules keyed by NotificationTipViewModel. BindsModule adds the view model to a
 * map of ViewModel bindings, and KeyModule adds the value true to a parallel map under the same
 * class key. Private constructors keep both classes from being instantiated.
 */
package com.zenvavio.prayertime.scene.notificationtip;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NotificationTipViewModel_HiltModules {
  private NotificationTipViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NotificationTipViewModel.class)
    public abstract ViewModel binds(NotificationTipViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NotificationTipViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
