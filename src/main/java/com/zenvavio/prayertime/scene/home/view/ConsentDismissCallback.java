package com.zenvavio.prayertime.scene.home.view;

import com.google.android.gms.internal.consent_sdk.zzj;
import com.zenvavio.prayertime.scene.home.HomeInteractor;

/**
 * After the form closes, the ad is refreshed only when the status is 3. Any other status leaves it
 * untouched.
 */
public final class ConsentDismissCallback implements ib.b_2 {
  public final zzj consentInformation;
  public final HomeActivity activity;

  public ConsentDismissCallback(zzj consentInformation, HomeActivity homeActivity) {
    this.consentInformation = consentInformation;
    this.activity = homeActivity;
  }

  @Override
  public final void a() {
    int offset = HomeActivity.defaultOffset;

    if (consentInformation.getConsentStatus() == 3) {
      ((HomeInteractor) activity.getInteractor()).refreshAd();
    }
  }
}
