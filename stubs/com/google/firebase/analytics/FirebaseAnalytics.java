// Stand-in for Firebase Analytics (firebase-analytics, not served by any registry): events are
// accepted and dropped; nothing is logged or sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
  private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

  private FirebaseAnalytics() {
  }

  public static FirebaseAnalytics getInstance(Context context) {
    return INSTANCE;
  }

  public void logEvent(String name, Bundle params) {
  }

  public static final class Param {
    public static final String VALUE = "value";

    private Param() {
    }
  }
}
