/*
 * Supplies a new ScheduleViewModel on each get through the no-argument constructor. create always
 * returns one shared factory, held in a nested class so it is built on first use.
 */
package com.zenvavio.prayertime.scene.home.schedule;

import dagger.internal.Factory;

public final class ScheduleViewModel_Factory implements Factory<ScheduleViewModel> {
  @Override
  public ScheduleViewModel get() {
    return newInstance();
  }

  public static ScheduleViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScheduleViewModel newInstance() {
    return new ScheduleViewModel();
  }

  private static final class InstanceHolder {
    static final ScheduleViewModel_Factory INSTANCE = new ScheduleViewModel_Factory();
  }
}
