/*
 * Runs the UMP consent flow for HomeActivity. When the consent info update succeeds, it checks the
 * status and, if a form is required, loads one with a new instance of this class as the load
 * listener. When the form has loaded, it is shown over the activity with a ConsentDismissCallback.
 * Every other status is only logged.
 */
package com.zenvavio.prayertime.scene.home.view;



import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import timber.log.Timber;

public final class ConsentFormCallbacks implements UserMessagingPlatform.OnConsentFormLoadSuccessListener,
        ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentInformation consentInformation;
    public final HomeActivity activity;

    public ConsentFormCallbacks(ConsentInformation consentInformation, HomeActivity activity) {
        this.consentInformation = consentInformation;
        this.activity = activity;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm form) {
        // A null form is skipped, and nothing is shown.
        if (form != null) {
            final ConsentInformation info = this.consentInformation;
            final HomeActivity homeActivity = this.activity;
            form.show(homeActivity, new ConsentDismissCallback(info, homeActivity));
        }
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        int flag = HomeActivity.DEFAULT_FLAG;
        ConsentInformation info = this.consentInformation;
        // UMP statuses 1 (not required) and 3 (obtained) need no form and fall through to the log.
        // Status 2 (required) loads the form. Any other value, such as 0 (unknown), is logged by
        // the inner branch.
        if (info.getConsentStatus() != 1 && info.getConsentStatus() != 3) {
            if (info.getConsentStatus() == 2) {
                HomeActivity activity = this.activity;
                ConsentFormCallbacks consentFormCallbacks = new ConsentFormCallbacks(activity, info);
                // A failed form load is ignored; the app runs without the form.
                UserMessagingPlatform.loadConsentForm(activity, consentFormCallbacks, formError -> { });
                return;
            }
            Timber.d("consent status %d", info.getConsentStatus());
            return;
        }
        Timber.d("consent status %d", info.getConsentStatus());
    }

    /**
     * Sets the same two fields as the first constructor with the parameters swapped;
     * onConsentInfoUpdateSuccess calls this form.
     */
    public ConsentFormCallbacks(HomeActivity activity, ConsentInformation consentInformation) {
        this.activity = activity;
        this.consentInformation = consentInformation;
    }
}
