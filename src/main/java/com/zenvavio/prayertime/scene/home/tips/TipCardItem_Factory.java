/*
 * Builds TipCardItem objects from two injected providers plus a FragmentManager that the caller
 * passes in. The static create stores a Context provider and a TipService provider. get then reads
 * both and hands them, with the caller's FragmentManager, to newInstance, which calls the
 * TipCardItem constructor.
 */
package com.zenvavio.prayertime.scene.home.tips;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.zenvavio.prayertime.module.tips.TipService;

import dagger.internal.Provider;

public final class TipCardItem_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<TipService> tipServiceProvider;

  private TipCardItem_Factory(Provider<Context> contextProvider,
      Provider<TipService> tipServiceProvider) {
    this.contextProvider = contextProvider;
    this.tipServiceProvider = tipServiceProvider;
  }

  /**
   * Both providers are read again on every call, so each item gets whatever they return at that
   * moment. The FragmentManager is passed through unchanged.
   */
  public TipCardItem get(FragmentManager fragmentManager) {
    return newInstance(contextProvider.get(), fragmentManager, tipServiceProvider.get());
  }

  public static TipCardItem_Factory create(Provider<Context> contextProvider,
      Provider<TipService> tipServiceProvider) {
    return new TipCardItem_Factory(contextProvider, tipServiceProvider);
  }

  public static TipCardItem newInstance(Context context, FragmentManager fragmentManager,
      TipService tipService) {
    return new TipCardItem(context, fragmentManager, tipService);
  }
}
