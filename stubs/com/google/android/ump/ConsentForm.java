// Stand-in for Google User Messaging Platform (UMP consent SDK, not served by any registry): consent
// is reported as not required, so no consent form is ever loaded or shown.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
  void show(Activity activity, OnConsentFormDismissedListener onDismissed);

  interface OnConsentFormDismissedListener {
    void onConsentFormDismissed(FormError error);
  }
}
