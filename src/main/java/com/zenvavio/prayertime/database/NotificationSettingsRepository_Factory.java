/*
 * Builds NotificationSettingsRepository instances for Dagger. create wraps a Context provider, and
 * each get pulls a Context and hands it to newInstance, so every call constructs a new repository
 * that loads the default preferences for that context.
 */
package com.zenvavio.prayertime.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationSettingsRepository_Factory implements Factory<NotificationSettingsRepository> {
  private final Provider<Context> contextProvider;

  private NotificationSettingsRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationSettingsRepository get() {
    return newInstance(contextProvider.get());
  }

  public static NotificationSettingsRepository_Factory create(Provider<Context> contextProvider) {
    return new NotificationSettingsRepository_Factory(contextProvider);
  }

  public static NotificationSettingsRepository newInstance(Context context) {
    return new NotificationSettingsRepository(context);
  }
}
