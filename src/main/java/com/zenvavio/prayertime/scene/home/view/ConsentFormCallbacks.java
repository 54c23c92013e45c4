package com.zenvavio.prayertime.scene.home.view;

import a9.e0_2;

import app.adapter.SwitchAdapter;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Queue;

/**
 * Handles two consent callbacks: consent info was updated, and a consent form finished loading.
 */
public final class ConsentFormCallbacks implements UserMessagingPlatform.OnConsentFormLoadSuccessListener,
        ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final zzj consentInformation;
    public final HomeActivity activity;

    public ConsentFormCallbacks(zzj consentInformation, HomeActivity activity) {
        this.consentInformation = consentInformation;
        this.activity = activity;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm form) {
        if (form != null) {
            final zzj info = this.consentInformation;
            final HomeActivity homeActivity = this.activity;
            // The activity and info are passed on, so dismissal is handled against the same
            // objects.
            form.show(homeActivity, new HomeConsentDismissListener(info, homeActivity));
        }
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        int flag = HomeActivity.DEFAULT_FLAG;
        zzj info = this.consentInformation;
        // Status 1 (not required) and 3 (obtained) only log. Status 2 (required) loads a form. Any
        // other value, such as 0 (unknown), also only logs.
        if (info.getConsentStatus() != 1 && info.getConsentStatus() != 3) {
            if (info.getConsentStatus() == 2) {
                HomeActivity activity = this.activity;
                // A fresh instance with the same activity and info, so a form loaded later is
                // shown on this activity.
                ConsentFormCallbacks consentFormCallbacks = new ConsentFormCallbacks(activity, info);
                SwitchAdapter failureListener = new SwitchAdapter(13);
                zza consentEntry = zza.zza(activity);
                ((Queue) consentEntry.zzd().zzb.get()).add(System.currentTimeMillis());
                consentEntry.zzc().zzb(consentFormCallbacks, failureListener, false);
                return;
            }
            e0_2 logger = sn.a_2.a;
            e0_2.l(new Object[0]);
            return;
        }
        e0_2 logger2 = sn.a_2.a;
        e0_2.l(new Object[0]);
    }

    /**
     * Sets the same fields as the other constructor; only the parameter order differs, which lets
     * both overloads exist.
     */
    public ConsentFormCallbacks(HomeActivity activity, zzj consentInformation) {
        this.activity = activity;
        this.consentInformation = consentInformation;
    }
}
