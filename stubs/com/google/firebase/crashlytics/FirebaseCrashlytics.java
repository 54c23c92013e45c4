// Stand-in for Firebase Crashlytics (firebase-crashlytics, not served by any registry): reports,
// keys and log lines are accepted and dropped; nothing is recorded or sent.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  private FirebaseCrashlytics() {
  }

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void recordException(Throwable throwable) {
  }

  public void log(String message) {
  }

  public void setCustomKey(String key, String value) {
  }

  public void setCustomKey(String key, long value) {
  }
}
