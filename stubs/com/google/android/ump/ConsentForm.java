// Stand-in for Google User Messaging Platform (UMP consent SDK, not served by any registry): a
// consent form that the stand-in shows is accepted at once (see UserMessagingPlatform).
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
  void show(Activity activity, OnConsentFormDismissedListener onDismissed);

  interface OnConsentFormDismissedListener {
    void onConsentFormDismissed(FormError error);
  }
}
