// Stand-in for Google User Messaging Platform (UMP consent SDK, not served by any registry): consent
// is reported as not required, so no consent form is ever loaded or shown.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
  private ConsentDebugSettings() {
  }

  public static class Builder {
    public Builder(Context context) {
    }

    public ConsentDebugSettings build() {
      return new ConsentDebugSettings();
    }
  }
}
