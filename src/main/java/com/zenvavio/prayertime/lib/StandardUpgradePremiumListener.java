/*
 * Reacts to a finished premium purchase by asking the activity to rebuild its options menu and by
 * hiding the ad container view.
 */
package com.zenvavio.prayertime.lib;

import android.app.Activity;
import android.view.View;

import com.zenvavio.lib.adutils.listener.UpgradePremiumListener;

public class StandardUpgradePremiumListener implements UpgradePremiumListener {

    private Activity actionBarActivity;
    private View adFrame;

    public StandardUpgradePremiumListener(Activity actionBarActivity, View adFrame) {
        this.actionBarActivity = actionBarActivity;
        this.adFrame = adFrame;
    }

    public void onPurchased() {
        actionBarActivity.invalidateOptionsMenu();

        // The ad frame may be null; in that case only the menu is refreshed.
        if (adFrame != null) {
            adFrame.setVisibility(View.GONE);
        }

    }
}
