/*
 * Decides from a counter kept in default shared preferences whether an interstitial is due. init
 * preloads an ad only when one is due. show either displays that ad or advances the counter. The
 * ad object is created only in init, so show can display something only if init ran while the
 * counter was due. When an ad is due but not loaded, show leaves the counter unchanged, so the
 * next call is still due.
 */
package com.zenvavio.lib.adutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdWrapper {

    private Context context;
    public static final String TAG = "InterstitialAdWrapper";
    public static final int APPBRAIN_MOD = 4;
    public static final int INTERSTITIAL_MOD = 5;
    public static final String INTERSTITIAL_SHOWN_COUNTER = "INTERSTITIAL_SHOWN_COUNTER";
    public static final String INTERSTITIAL_COUNTER = "INTERSTITIAL_COUNTER";

    private InterstitialAd interstitialAd;
    private String adUnitId;

    public InterstitialAdWrapper(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void init() {
        // If the counter is not due at init time, interstitialAd stays null and later show calls
        // cannot display anything until init runs again.
        if (shouldShowInterstitial()) {
            if (!shouldShowAppBrain()) {
                interstitialAd = new InterstitialAd(context);
                interstitialAd.setAdUnitId(adUnitId);
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("38D13F5F9FFA3ED388F162F6AC2A92A5")
                        .addTestDevice("00B4D132CA776ADA14CDC9C7AFB06236")
                        .build();
                interstitialAd.loadAd(adRequest);
            }
        }
    }

    public boolean shouldShowInterstitial() {
        long counter = getCounter();

        Log.d(TAG, "Current interstitial counter " + counter);
        // show every 5th time, and additionally at the 3rd time
        return ((counter % INTERSTITIAL_MOD == 0 && counter != 0) || counter == INTERSTITIAL_MOD - 2) && !PremiumUtil.isPremium(context);
    }

    public boolean shouldShowAppBrain() {
        return false;
    }

    /**
     * @return interstitial has been shown
     */
    public boolean show() {
        boolean result = false;

        if (shouldShowInterstitial()) {
            // This returns false here, so the AdMob branch is the one that runs.
            if (shouldShowAppBrain()) {

            } else {
                // Due but not loaded: nothing is incremented and the result stays false.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    addInterstitialCounter();
                    addInterstitialShownCounter();
                    result = true;
                }
            }
        } else {
            // The counter advances only on non-due calls and after a successful show.
            addInterstitialCounter();
        }

        return result;
    }

    private void addInterstitialCounter() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long currentCounter = prefs.getLong(INTERSTITIAL_COUNTER, 0);
        // apply updates the in-memory preferences at once and writes to disk later, so a following
        // getCounter already sees the new value.
        prefs.edit().putLong(INTERSTITIAL_COUNTER, ++currentCounter).apply();
    }

    private void addInterstitialShownCounter() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long currentCounter = prefs.getLong(INTERSTITIAL_SHOWN_COUNTER, 0);
        prefs.edit().putLong(INTERSTITIAL_SHOWN_COUNTER, ++currentCounter).apply();
    }

    private long getCounter() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long counter = prefs.getLong(INTERSTITIAL_COUNTER, 0);
        return counter;
    }

    private long getShownCounter() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long counter = prefs.getLong(INTERSTITIAL_SHOWN_COUNTER, 0);
        return counter;
    }
}
