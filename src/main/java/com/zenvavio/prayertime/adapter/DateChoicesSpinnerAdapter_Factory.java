/*
 * Builds DateChoicesSpinnerAdapter instances for Dagger. create wraps a Context provider, and each
 * get call pulls a Context from it and passes it to newInstance, so every get returns a new
 * adapter rather than a shared one.
 */
package com.zenvavio.prayertime.adapter;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DateChoicesSpinnerAdapter_Factory implements Factory<DateChoicesSpinnerAdapter> {
  private final Provider<Context> contextProvider;

  private DateChoicesSpinnerAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DateChoicesSpinnerAdapter get() {
    return newInstance(contextProvider.get());
  }

  public static DateChoicesSpinnerAdapter_Factory create(Provider<Context> contextProvider) {
    return new DateChoicesSpinnerAdapter_Factory(contextProvider);
  }

  public static DateChoicesSpinnerAdapter newInstance(Context context) {
    return new DateChoicesSpinnerAdapter(context);
  }
}
