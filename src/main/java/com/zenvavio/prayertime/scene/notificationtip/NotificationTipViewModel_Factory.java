/*
 * Dagger factory that builds a NotificationTipViewModel around a TipService. create stores the
 * TipService provider, and get reads that provider on each call and passes the value to
 * newInstance. Every get therefore returns a new view model.
 */
package com.zenvavio.prayertime.scene.notificationtip;

import com.zenvavio.prayertime.module.tips.TipService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationTipViewModel_Factory implements Factory<NotificationTipViewModel> {
  private final Provider<TipService> tipServiceProvider;

  private NotificationTipViewModel_Factory(Provider<TipService> tipServiceProvider) {
    this.tipServiceProvider = tipServiceProvider;
  }

  @Override
  public NotificationTipViewModel get() {
    return newInstance(tipServiceProvider.get());
  }

  public static NotificationTipViewModel_Factory create(Provider<TipService> tipServiceProvider) {
    return new NotificationTipViewModel_Factory(tipServiceProvider);
  }

  public static NotificationTipViewModel newInstance(TipService tipService) {
    return new NotificationTipViewModel(tipService);
  }
}
