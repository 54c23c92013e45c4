// Stand-in for the old Fabric Crashlytics kit (com.crashlytics.android, not served by any
// registry): reports are accepted and dropped; nothing is recorded or sent.
package com.crashlytics.android;

public final class Crashlytics {
  private Crashlytics() {
  }

  public static void logException(Throwable throwable) {
  }
}
