// Stand-in for Google User Messaging Platform (UMP consent SDK, not served by any registry): consent
// is reported as not required, so no consent form is loaded or shown; only a test's own call
// (StandInConsent.requireConsent) makes it required, and then the form is accepted when shown.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
  private static final ConsentInformation INFORMATION = new ConsentInformation() {
    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
        OnConsentInfoUpdateSuccessListener onSuccess,
        OnConsentInfoUpdateFailureListener onFailure) {
      onSuccess.onConsentInfoUpdateSuccess();
    }

    @Override
    public int getConsentStatus() {
      return StandInConsent.status;
    }
  };

  private UserMessagingPlatform() {
  }

  public static ConsentInformation getConsentInformation(Context context) {
    return INFORMATION;
  }

  /** A form exists only while consent is required; showing it records the user's consent. */
  public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
      OnConsentFormLoadFailureListener onFailure) {
    if (StandInConsent.status != ConsentInformation.ConsentStatus.REQUIRED) {
      onFailure.onConsentFormLoadFailure(new FormError(1, "No consent form here"));
      return;
    }
    onSuccess.onConsentFormLoadSuccess(new ConsentForm() {
      @Override
      public void show(Activity activity, OnConsentFormDismissedListener onDismissed) {
        StandInConsent.status = ConsentInformation.ConsentStatus.OBTAINED;
        onDismissed.onConsentFormDismissed(null);
      }
    });
  }

  public interface OnConsentFormLoadSuccessListener {
    void onConsentFormLoadSuccess(ConsentForm form);
  }

  public interface OnConsentFormLoadFailureListener {
    void onConsentFormLoadFailure(FormError error);
  }
}
