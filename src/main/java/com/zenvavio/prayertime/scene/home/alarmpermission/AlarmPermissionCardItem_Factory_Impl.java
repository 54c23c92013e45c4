/*
 * Adapts AlarmPermissionCardItem_Factory to the no-argument AlarmPermissionCardItem.Factory
 * interface, where create() forwards to the delegate's get(). Each static method wraps one new
 * adapter in an InstanceFactory, so the returned provider hands back that same adapter every time;
 * the two differ only in their Provider return type.
 */
package com.zenvavio.prayertime.scene.home.alarmpermission;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AlarmPermissionCardItem_Factory_Impl implements AlarmPermissionCardItem.Factory {
  private final AlarmPermissionCardItem_Factory delegateFactory;

  AlarmPermissionCardItem_Factory_Impl(AlarmPermissionCardItem_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AlarmPermissionCardItem create() {
    return delegateFactory.get();
  }

  public static Provider<AlarmPermissionCardItem.Factory> create(
      AlarmPermissionCardItem_Factory delegateFactory) {
    return InstanceFactory.create(new AlarmPermissionCardItem_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<AlarmPermissionCardItem.Factory> createFactoryProvider(
      AlarmPermissionCardItem_Factory delegateFactory) {
    return InstanceFactory.create(new AlarmPermissionCardItem_Factory_Impl(delegateFactory));
  }
}
