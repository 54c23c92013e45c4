/*
 * Supplies MoonPhaseServiceImpl objects, which need no dependencies.
 */
package com.zenvavio.prayertime.module.hijri.service.impl;

import dagger.internal.Factory;

public final class MoonPhaseServiceImpl_Factory implements Factory<MoonPhaseServiceImpl> {
  @Override
  public MoonPhaseServiceImpl get() {
    return newInstance();
  }

  public static MoonPhaseServiceImpl_Factory create() {
    // Returns one shared factory held in a lazily initialised holder class, while get still builds
    // a new service on each call.
    return InstanceHolder.INSTANCE;
  }

  public static MoonPhaseServiceImpl newInstance() {
    return new MoonPhaseServiceImpl();
  }

  private static final class InstanceHolder {
    static final MoonPhaseServiceImpl_Factory INSTANCE = new MoonPhaseServiceImpl_Factory();
  }
}
