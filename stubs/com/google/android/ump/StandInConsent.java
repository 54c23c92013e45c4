// Stand-in for Google User Messaging Platform (UMP consent SDK, not served by any registry): the
// stand-in's consent state. Consent is not required unless a test asks for it.
package com.google.android.ump;

public final class StandInConsent {
  static int status = ConsentInformation.ConsentStatus.NOT_REQUIRED;

  private StandInConsent() {
  }

  /** For tests only: consent is required until the user accepts the form. */
  public static synchronized void requireConsent() {
    status = ConsentInformation.ConsentStatus.REQUIRED;
  }

  public static synchronized void reset() {
    status = ConsentInformation.ConsentStatus.NOT_REQUIRED;
  }
}
