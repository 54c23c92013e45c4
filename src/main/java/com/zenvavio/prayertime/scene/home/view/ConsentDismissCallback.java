/*
 * Runs when the UMP consent form is dismissed and asks the home interactor to refresh its ad only
 * when the consent status is 3. The FormError argument is not read, so a dismissal that carries an
 * error goes through the same status check.
 */
package com.zenvavio.prayertime.scene.home.view;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.zenvavio.prayertime.scene.home.HomeInteractor;

public final class ConsentDismissCallback implements ConsentForm.OnConsentFormDismissedListener {
  public final ConsentInformation consentInformation;
  public final HomeActivity activity;

  public ConsentDismissCallback(ConsentInformation consentInformation, HomeActivity homeActivity) {
    this.consentInformation = consentInformation;
    this.activity = homeActivity;
  }

  @Override
  public final void onConsentFormDismissed(FormError formError) {
    int offset = HomeActivity.defaultOffset;

    // 3 is UMP's OBTAINED status. Any other status, such as REQUIRED after the user closes the
    // form without consenting, leaves the ad as it is.
    if (consentInformation.getConsentStatus() == 3) {
      ((HomeInteractor) activity.getInteractor()).refreshAd();
    }
  }
}
