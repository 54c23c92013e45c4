/*
 * Supplies ScheduleNavigator instances. get asks the stored Context provider for a context and
 * passes it to newInstance, which calls the one-argument constructor, so every get call yields a
 * new navigator.
 */
package com.zenvavio.prayertime.scene.home.schedule;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScheduleNavigator_Factory implements Factory<ScheduleNavigator> {
  private final Provider<Context> contextProvider;

  private ScheduleNavigator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ScheduleNavigator get() {
    return newInstance(contextProvider.get());
  }

  public static ScheduleNavigator_Factory create(Provider<Context> contextProvider) {
    return new ScheduleNavigator_Factory(contextProvider);
  }

  public static ScheduleNavigator newInstance(Context context) {
    return new ScheduleNavigator(context);
  }
}
