/*
 * Puts a banner ad into a caller's frame layout and starts loading it. An optional "LOADING AD"
 * text view fills the frame at the expected banner height until the ad arrives. The frame and that
 * placeholder go to an AdmobListener, which handles them once the load finishes. Each request
 * carries a fixed list of test device IDs plus any the caller passes in. setupAdIfNotSmallScreen
 * finds the frame in an activity and does nothing on small-screen layouts. The request code and
 * premium status constants are shared with UpgradePremiumWrapper, which stores
 * PREMIUM_PURCHASED_STATUS in preferences.
 */
package com.zenvavio.lib.adutils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zenvavio.lib.adutils.listener.AdmobListener;

public class AdUtil {

    public static final String PREFIX = "AdUtil::";

    public static final String TAG = PREFIX;

    public static final int REMOVE_ADS_REQUEST_CODE = 2344;

    public static final int PREMIUM_PURCHASED_STATUS = 2231;

    public static final int PREMIUM_NOT_PURCHASED_STATUS = 1159;

    /**
     * Always shows the loading placeholder. With no varargs, Java passes an empty array, not null,
     * so only the fixed test devices are added.
     */
    public static AdView setupAd(final Context context, final String adUnitId, FrameLayout adframe) {
        return setupAd(context, adUnitId, adframe, true);
    }

    public static AdView setupAd(final Context context, final String adUnitId, FrameLayout adframe,
            boolean adLoadingText, String... testDevices) {
        AdView adView = null;

        // Below API 9 nothing is built and null is returned, so callers must handle a null AdView.
        if (android.os.Build.VERSION.SDK_INT >= 9) {
            adframe.setVisibility(View.VISIBLE);

            boolean largeScreen = false;
            boolean tabletScreen = false;

            float scale = context.getResources().getDisplayMetrics().density;

            // Masking screenLayout with SIZE_MASK isolates the size class. LARGE and XLARGE are
            // separate values, so tablets need their own check further down.
            largeScreen = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                    == Configuration.SCREENLAYOUT_SIZE_LARGE;

            if (android.os.Build.VERSION.SDK_INT >= 9) {
                tabletScreen = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                        == Configuration.SCREENLAYOUT_SIZE_XLARGE;
            }

            // larger screens get a taller placeholder
            float heightMultiplier = 1.0f;
            if (largeScreen || tabletScreen) {
                heightMultiplier = 1.5f;
            }

            // Converts 50dp to pixels, then scales it. For example, density 2.0 on a large screen
            // gives (100 + 0.5) * 1.5 = 150.75, cast to 150 px, and density 1.5 on a normal screen
            // gives 75.5, cast to 75 px.
            int pixelsReplace = (int) ((50 * scale + 0.5f) * heightMultiplier);

            TextView loadingAdTextView = null;

            FrameLayout.LayoutParams loadingAdTextViewParams = null;

            // When this is false the text view stays null, and that null is what the listener
            // receives.
            if (adLoadingText) {
                loadingAdTextView = new TextView(context);
                loadingAdTextView.setText("LOADING AD");
                loadingAdTextView.setTextColor(context.getResources().getColor(android.R.color.black));
                loadingAdTextView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
                loadingAdTextView.setGravity(Gravity.CENTER);
                loadingAdTextViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pixelsReplace);
                // Added before the ad view, so it is drawn underneath it: FrameLayout draws later
                // children on top.
                adframe.addView(loadingAdTextView, loadingAdTextViewParams);
            }

            adView = new AdView(context);
            adView.setAdUnitId(adUnitId);
            adView.setAdSize(AdSize.SMART_BANNER);
            // The listener receives the frame and the placeholder, so it decides what happens to
            // them when the load succeeds or fails.
            adView.setAdListener(new AdmobListener(adframe, loadingAdTextView));

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // WRAP_CONTENT lets the frame take the banner's real height once the ad is laid out.
            adframe.addView(adView, lp);

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

            //DEVICE IDS
            adRequestBuilder.addTestDevice("19F86461B3C642883EBE578A6EC05ABE");
            adRequestBuilder.addTestDevice("D656DD16E3618C2CAD54145D77A608B7");
            adRequestBuilder.addTestDevice("AFE288FC9005AC8BD9013F53F47EB281");
            adRequestBuilder.addTestDevice("B6A60DC5893D8F4A2C2342D2C600DB8D");
            adRequestBuilder.addTestDevice("97A4C83B5086E5039D82AC9AA471B02F");
            adRequestBuilder.addTestDevice("99156DBC07D9B193F2A1C198D43B92BB");
            adRequestBuilder.addTestDevice("7B6728B5464FE6A90DEF51CF7FDE70AF");
            adRequestBuilder.addTestDevice("DC9C6715D88C548C04262156B2C820A1");
            adRequestBuilder.addTestDevice("17EC63AB13F6843E0FA93101B5DBA06D");
            adRequestBuilder.addTestDevice("C2F92C6868B921FC6F4B95C1107E0BF8");
            adRequestBuilder.addTestDevice("CAE3372416653877C1ED44FEBD73A785");
            adRequestBuilder.addTestDevice("B92C9B6CCAE9E67794C8C89980DFBD9D");
            adRequestBuilder.addTestDevice("DB5E4EAEBEA94CAB0A483680F6797A9C");
            adRequestBuilder.addTestDevice("00B4D132CA776ADA14CDC9C7AFB06236");

            // Guards against an explicit null array. An empty array simply skips the loop.
            if (testDevices != null) {
                for (int i = 0; i < testDevices.length; i++) {
                    adRequestBuilder.addTestDevice(testDevices[i]);
                }
            }

            AdRequest adRequest = adRequestBuilder.build();
            // loadAd returns at once, so the returned view usually has no ad yet and the result
            // arrives through the listener.
            adView.loadAd(adRequest);
        }

        return adView;
    }

    public static AdView setupAdIfNotSmallScreen(Activity activity, int adFrameResId, String adUnit, String... testDevices) {
        // The resource must be a FrameLayout, or the cast throws here.
        FrameLayout adFrame = (FrameLayout) activity.findViewById(adFrameResId);
        
        boolean smallMobiles = (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_SMALL;

        if (!smallMobiles) {
            return setupAd(activity, adUnit, adFrame, true, testDevices);
        }

        // Small-screen layouts get null, the same result as the old-API path.
        return null;
    }
}
