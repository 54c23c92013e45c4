// Stand-in for the old Fabric Answers kit (com.crashlytics.android.answers, not served by any
// registry): events are accepted and dropped; nothing is logged or sent.
package com.crashlytics.android.answers;

public final class Answers {
  private static final Answers INSTANCE = new Answers();

  private Answers() {
  }

  public static Answers getInstance() {
    return INSTANCE;
  }

  public void logCustom(CustomEvent event) {
  }
}
