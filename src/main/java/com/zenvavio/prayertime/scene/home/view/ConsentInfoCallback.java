/*
 * Drives the home screen's consent flow. After a consent info update it checks the status, and
 * when consent is required (2) it loads the consent form, using a new instance of this class as
 * the load listener. When the form loads, it shows the form on the activity with a
 * ConsentDismissCallback. Status 1 or 3 (NOT_REQUIRED, OBTAINED) and any unmatched status only
 * call c0_2.f with an empty argument array.
 */
package com.zenvavio.prayertime.scene.home.view;

import app.measurement.c0_2;

import app.crypto.AppCallbacks;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;

import java.util.Queue;

public final class ConsentInfoCallback implements ib.e_2, ib.j_2 {
  public final zzj consentInformation;
  public final HomeActivity activity;

  public ConsentInfoCallback(zzj consentInformation, HomeActivity homeActivity) {
    this.consentInformation = consentInformation;
    this.activity = homeActivity;
  }

  /**
   * Sets the same two fields as the first constructor, with the arguments in reverse order; the
   * form-loading branch below uses this one.
   */
  public ConsentInfoCallback(HomeActivity homeActivity, zzj consentInformation) {
    this.activity = homeActivity;
    this.consentInformation = consentInformation;
  }

  @Override
  public void onConsentFormLoadSuccess(ib.c_2 consentForm) {
    // A null form is ignored, so nothing is shown and no dismiss callback is registered.
    if (consentForm != null) {
      zzj consentInformation = this.consentInformation;
      HomeActivity homeActivity = this.activity;
      consentForm.show(homeActivity, new ConsentDismissCallback(consentInformation, homeActivity));
    }
  }

  @Override
  public void onConsentInfoUpdateSuccess() {
    int offset = HomeActivity.defaultOffset;

    zzj consentInformation = this.consentInformation;
    if (consentInformation.getConsentStatus() == 1 || consentInformation.getConsentStatus() == 3) {
      c0_2 logger = rn.a_2.a;
      Object[] args = new Object[0];
      logger.getClass();
      c0_2.f(args);
      return;
    }
    // Consent is required: load the consent form
    if (consentInformation.getConsentStatus() == 2) {
      HomeActivity homeActivity = this.activity;
      ConsentInfoCallback consentInfoCallback = new ConsentInfoCallback(homeActivity, consentInformation);
      AppCallbacks appCallbacks = new AppCallbacks(27);
      zza consentSdk = zza.zza(homeActivity);
      ((Queue) consentSdk.zzd().zzb.get()).add(System.currentTimeMillis());
      // Requests the form load; on success, the new callback's onConsentFormLoadSuccess shows the
      // form.
      consentSdk.zzc().zzb(consentInfoCallback, appCallbacks, false);
      return;
    }
    // Reached for any status other than 1, 2 or 3, for example 0.
    c0_2 logger2 = rn.a_2.a;
    Object[] args2 = new Object[0];
    logger2.getClass();
    c0_2.f(args2);
  }
}
