/*
 * Builds a QuoteCardItem from a Context given at call time and a QuoteServiceImpl drawn from the
 * stored provider on each get call. newInstance is the plain constructor call behind get.
 */
package com.zenvavio.prayertime.scene.home.quote;

import android.content.Context;

import com.zenvavio.prayertime.module.quote.service.impl.QuoteServiceImpl;

import dagger.internal.Provider;

public final class QuoteCardItem_Factory {
  private final Provider<QuoteServiceImpl> quoteServiceProvider;

  private QuoteCardItem_Factory(Provider<QuoteServiceImpl> quoteServiceProvider) {
    this.quoteServiceProvider = quoteServiceProvider;
  }

  /**
   * The context is passed straight through and never kept.
   */
  public QuoteCardItem get(Context context) {
    return newInstance(context, quoteServiceProvider.get());
  }

  public static QuoteCardItem_Factory create(Provider<QuoteServiceImpl> quoteServiceProvider) {
    return new QuoteCardItem_Factory(quoteServiceProvider);
  }

  public static QuoteCardItem newInstance(Context context, QuoteServiceImpl quoteService) {
    return new QuoteCardItem(context, quoteService);
  }
}
