/*
 * Gates an interstitial on two values kept in default shared preferences. One is a usage count
 * that each init call increments. The other is the whole days elapsed since a stored last-shown
 * timestamp, which updateLastInterstitialShown writes and calculateShowInterstitial reads. The
 * instance is configured through the nested Builder. init must run before showOnExit, because it
 * sets the showInterstitial flag that showOnExit checks.
 */
package com.zenvavio.lib.adutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAds {
    public static final String CHOICE_AD_APPBRAIN = "APPBRAIN";
    public static final String CHOICE_AD_ADMOB = "ADMOB";
    private static final String TAG = "AdUtil";

    /**
     * Showing interstitial by how much days in between
     */
    private int interstitialDaysPeriod;

    /**
     * Store key when the interstitial has been shown
     */
    private static final String INTERSTITIAL_LAST_SHOWN = "appbrain_last";

    /**
     * Whether the interstitial should be shown
     */
    private boolean showInterstitial = false;

    /**
     * Admob interstitial
     */
    private InterstitialAd admobInterstitial;

    private boolean interstitialLoaded = false;

    private final String[] testDevices;

    private Context context;

    /**
     * Defaults to 0, so the very first init already meets the minimum.
     */
    private int minimumUsageCount = 0;

    private static final String USAGE_COUNT_PREF_KEY = "INTERSTITIAL_USAGE_COUNT";
    private long usageCount;

    public static class Builder {
        private Context context;
        private int period;
        private String[] testDevices;
        private int minimumUsageCount;

        public Builder setContext(Context ctx) {
            this.context = ctx;
            return this;
        }

        public Builder setPeriod(int interstitialPeriod) {
            this.period = interstitialPeriod;
            return this;
        }

        /**
         * Keeps the array reference as given, and it stays null if this is never called.
         */
        public Builder addTestDevices(String... testDevices) {
            this.testDevices = testDevices;
            return this;
        }

        /**
         * Fields never set on the builder keep Java defaults: a null context, null test devices
         * and zero for both ints.
         */
        public InterstitialAds build() {
            return new InterstitialAds(this);
        }

        public Builder setMinimumUsageCount(int count) {
            this.minimumUsageCount = count;
            return this;
        }
    }

    public InterstitialAds(Builder builder) {
        this.context = builder.context;
        this.interstitialDaysPeriod = builder.period;
        this.testDevices = builder.testDevices;
        this.minimumUsageCount = builder.minimumUsageCount;
    }

    public void init() {
        // increment the usage count, then calculate showInterstitial
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The stored count is read, incremented and written back with commit, which writes
        // synchronously. For example, the first init stores 1 and the fifth stores 5.
        usageCount = prefs.getLong(USAGE_COUNT_PREF_KEY, 0);
        usageCount++;
        prefs.edit().putLong(USAGE_COUNT_PREF_KEY, usageCount).commit();

        calculateShowInterstitial();

        if (showInterstitial) {
        }
    }

    /**
     * Is used to check if we should show interstitial
     */
    private void calculateShowInterstitial() {
        // just skip until the usage count has reached minimum
        if (usageCount < minimumUsageCount) {
            // For example, with a minimum of 3, the first two init calls end here.
            showInterstitial = false;
        } else {
            Log.d(TAG, "USAGE COUNT MINIMUM REACHED " + usageCount);

            // if the period since the last shown interstitial has passed, show interstitial
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

            // With no timestamp stored yet, the interstitial is due as soon as the minimum usage
            // is met.
            if (pref.contains(INTERSTITIAL_LAST_SHOWN)) {
                long appBrainLastShowed = pref.getLong(INTERSTITIAL_LAST_SHOWN, 0);
                // Fractional days are truncated toward zero. A timestamp 36 hours old gives 1.5,
                // cast to 1. A timestamp 12 hours in the future gives -0.5, cast to 0.
                int days = (int) ((System.currentTimeMillis() - appBrainLastShowed) / (double) 1000 / 60 / 60 / 24);

                // This branch never sets the flag back to false, so a true from an earlier init on
                // the same instance remains.
                if (days >= interstitialDaysPeriod) {
                    showInterstitial = true;
                }
            } else {
                showInterstitial = true;
            }
        }
    }

    private void updateLastInterstitialShown(Context ctx) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = pref.edit();
        // Stores the current time, so the next calculation counts days from this moment.
        editor.putLong(INTERSTITIAL_LAST_SHOWN, System.currentTimeMillis());
        editor.commit();
    }

    public void showOnExit() {
        if (showInterstitial) {
        }
    }
}
