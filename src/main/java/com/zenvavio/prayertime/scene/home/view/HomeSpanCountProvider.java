/*
 * A no-argument function bound to the home activity, with two behaviors chosen by type. Type 0
 * returns the feed's span count from resources, clamped to at least 1. Any other type reports a
 * Quran open from "last_read" to the interactor and returns Unit. onLastReadClick opens the reader
 * at the last-read ayat and then calls invoke, so the open is reported only when the type is not
 * 0.
 */
package com.zenvavio.prayertime.scene.home.view;

import android.content.Intent;
import com.zenvavio.prayertime.scene.home.QuranLastRead;
import com.zenvavio.quran.scene.readsurat.ReadSuratActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.scene.home.HomeInteractor;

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
        // A resource value of 0 or below becomes 1; for example, 0 gives 1 and 3 stays 3, so the
        // grid never gets a zero span count.
        return Integer.valueOf(spanCount < 1 ? 1 : spanCount);
    }
    int offset2 = HomeActivity.defaultOffset;
    ((HomeInteractor) activity.getInteractor()).trackQuranOpen("last_read");
    return Unit.INSTANCE;
  }

  /** The last-read card's tap: the reader opens at the last-read ayat, and the open is counted. */
  public final void onLastReadClick(QuranLastRead lastRead) {
    Intent intent = new Intent(activity, ReadSuratActivity.class);
    intent.putExtra("EXTRA_SURAT", lastRead.getAyat().getSurat());
    intent.putExtra("EXTRA_AYAT", lastRead.getAyat());
    activity.startActivity(intent);
    // With type 0, this call only computes the span count and discards it.
    invoke();
  }
}
