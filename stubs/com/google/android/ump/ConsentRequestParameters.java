// Stand-in for Google User Messaging Platform (UMP consent SDK, not served by any registry): consent
// is reported as not required, so no consent form is ever loaded or shown.
package com.google.android.ump;

public class ConsentRequestParameters {
  private final ConsentDebugSettings debugSettings;

  private ConsentRequestParameters(ConsentDebugSettings debugSettings) {
    this.debugSettings = debugSettings;
  }

  public static class Builder {
    private ConsentDebugSettings debugSettings;

    public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
      this.debugSettings = debugSettings;
      return this;
    }

    public ConsentRequestParameters build() {
      return new ConsentRequestParameters(debugSettings);
    }
  }
}
