/*
 * A Dagger factory for DisplaySettingsServiceImpl. create wraps a Context provider, and each get
 * pulls a Context and passes it to newInstance. newInstance runs the constructor, which opens the
 * default SharedPreferences and creates its editor, so every call yields a separate service with
 * its own editor.
 */
package com.zenvavio.prayertime.module.generalsetting.service.impl;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DisplaySettingsServiceImpl_Factory implements Factory<DisplaySettingsServiceImpl> {
  private final Provider<Context> contextProvider;

  private DisplaySettingsServiceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DisplaySettingsServiceImpl get() {
    return newInstance(contextProvider.get());
  }

  public static DisplaySettingsServiceImpl_Factory create(Provider<Context> contextProvider) {
    return new DisplaySettingsServiceImpl_Factory(contextProvider);
  }

  public static DisplaySettingsServiceImpl newInstance(Context context) {
    return new DisplaySettingsServiceImpl(context);
  }
}
