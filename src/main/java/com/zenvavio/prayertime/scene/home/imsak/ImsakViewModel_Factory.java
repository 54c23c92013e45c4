/*
 * Creates ImsakViewModel through its no-argument constructor. The factory holds no state, so
 * create returns one shared instance from a nested holder class, while get and newInstance build a
 * new view model on each call.
 */
package com.zenvavio.prayertime.scene.home.imsak;

import dagger.internal.Factory;

public final class ImsakViewModel_Factory implements Factory<ImsakViewModel> {
  @Override
  public ImsakViewModel get() {
    return newInstance();
  }

  public static ImsakViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ImsakViewModel newInstance() {
    return new ImsakViewModel();
  }

  private static final class InstanceHolder {
    static final ImsakViewModel_Factory INSTANCE = new ImsakViewModel_Factory();
  }
}
