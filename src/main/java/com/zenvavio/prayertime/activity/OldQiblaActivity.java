/*
 * Shows the qibla screen with a back-arrow action bar and, for users whose stored ad-removal
 * status does not match the premium value, preloads a full-screen ad. onCreate reads that
 * preference into isPremium. Only when isPremium is false does it start an asynchronous ad load,
 * whose callback fills or clears admobInterstitialAd. onBackPressed reads the same field later, so
 * the ad appears only if loading finished before the user leaves. The theme and window flag are
 * applied before super.onCreate, and the title and layout after it.
 */
package com.zenvavio.prayertime.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.util.AdUtil;
import com.zenvavio.prayertime.util.AppUtil;

import timber.log.Timber;

public class OldQiblaActivity extends AppCompatActivity {
    protected InterstitialAd admobInterstitialAd;
    /**
     * Overwritten in onCreate from preferences; both the ad load and the ad display check it.
     */
    private boolean isPremium = true;


    @Override
    public void onBackPressed() {
        // The ad shows only when the user is not premium and a load has succeeded; finish() runs
        // in every case, so back always closes the screen.
        if(!isPremium){
            if (admobInterstitialAd != null) {
                admobInterstitialAd.show(this);
            }
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) // Above version 5.0
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Any stored value other than the one compared here, including the default returned when
        // the key is missing, leaves the user non-premium.
        isPremium = PreferenceManager.getDefaultSharedPreferences(this).getInt("remove_ads_status", 1159) == 2231;

        if(!isPremium) {
            InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000",
                    AdUtil.getAdRequest(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // Kept for onBackPressed; it stays null if the user leaves before this
                            // callback fires.
                            admobInterstitialAd = interstitialAd;
                        }
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // Cleared so that onBackPressed skips showing anything after a failed
                            // load.
                            admobInterstitialAd = null;
                        }
                    });
        }

        // The theme has to be set before super.onCreate and setContentView so that the inflated
        // views pick it up.
        setTheme(R.style.LongWayAppTheme);

        super.onCreate(savedInstanceState);
        // Runs before getString so that the title is resolved after these settings are applied.
        AppUtil.loadLanguageSetting(this);
        setTitle(getString(R.string.qibla_activity));
        setContentView(R.layout.activity_qibla);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The up arrow closes the screen directly, without the ad that onBackPressed may show.
            case android.R.id.home:
                // Action when press the back arrow
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d("ON START QIBLA FRAGMENT");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
