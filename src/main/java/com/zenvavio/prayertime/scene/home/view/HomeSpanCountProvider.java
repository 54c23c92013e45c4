package com.zenvavio.prayertime.scene.home.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.scene.home.HomeInteractor;

/**
 * Type 0 returns the span count clamped to at least 1, so a resource value of 0 or -2 gives 1.
 * Other types record a "last_read" Quran open.
 */
public final class HomeSpanCountProvider implements Function0<Object> {
  public final int type;
  public final HomeActivity activity;

  public HomeSpanCountProvider(HomeActivity homeActivity, int type) {
    this.type = type;

    this.activity = homeActivity;
  }

  @Override
  public final Object invoke() {
    switch (type) {
      case 0:
        int offset = HomeActivity.defaultOffset;
        int spanCount = activity.getResources().getInteger(R.integer.home_feed_span_count);
        return Integer.valueOf(spanCount < 1 ? 1 : spanCount);
    }
    int offset2 = HomeActivity.defaultOffset;
    ((HomeInteractor) activity.getInteractor()).trackQuranOpen("last_read");
    return Unit.INSTANCE;
  }
}
