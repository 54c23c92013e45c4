// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry): no ad is ever
// loaded; every load reports "no fill" to its listener on the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Reports "no fill" to an ad listener on the main thread, as a real load would, later. */
public final class NoFill {
  /** A request's round trip: the answer comes after the screen that asked has started. */
  static final long ROUND_TRIP_MS = 100;

  private NoFill() {
  }

  static void report(final AdListener listener) {
    if (listener == null) {
      return;
    }
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
      @Override
      public void run() {
        listener.onAdFailedToLoad(LoadAdError.noFill());
      }
    }, ROUND_TRIP_MS);
  }

  static void report(final AdLoadCallback<?> callback) {
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
      @Override
      public void run() {
        callback.onAdFailedToLoad(LoadAdError.noFill());
      }
    }, ROUND_TRIP_MS);
  }

  /** For the other packages of this stand-in. */
  public static void reportTo(AdLoadCallback<?> callback) {
    report(callback);
  }
}
