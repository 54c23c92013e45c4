/*
 * Fills an inflated NativeAppInstallAdView with the assets of one NativeAppInstallAd. The
 * constructor binds the ad view's children into the annotated fields. populate then registers
 * those views as the ad view's asset views, copies headline, body, call to action, icon and rating
 * into them, and shows the ones that have data. It hands the ad to the ad view last, and it relies
 * on the constructor's binding for every field it touches.
 */
package com.zenvavio.prayertime.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.util.AppUtil;

/**
 * Ad View group for NativeAppInstallAd
 *
 */

public class AppInstallAdViewGroup {

    private static final String TAG = "NativeAdAppInstallView";
    @BindView(R.id.appinstall_app_icon)
    ImageView iconImageView;

    @BindView(R.id.imgview_star)
    ImageView starImageView;

    @BindView(R.id.imageview_play_store)
    ImageView playStoreImageView;

    @BindView(R.id.txtview_appinstall_headline)
    TextView headLineTextView;

    @BindView(R.id.textview_ad_cta)
    Button callToActionButton;

    @BindView(R.id.txtview_appinstall_stars)
    TextView starsTextView;

    @BindView(R.id.txtview_appinstall_body)
    TextView appInstallBodyTextView;


    private NativeAppInstallAdView adView;

    private Context context;


    public AppInstallAdViewGroup(Context context, NativeAppInstallAdView adView) {
        this.adView = adView;
        this.context = context;
        // Fails with an exception if any bound id is missing from adView or has another view type.
        ButterKnife.bind(this, adView);
    }

    public void populate(NativeAppInstallAd appInstallAd) {


        // These calls tell the ad view which child holds which asset, and they must come before
        // setNativeAd at the end.
        adView.setHeadlineView(headLineTextView);
        adView.setCallToActionView(callToActionButton);
        adView.setBodyView(appInstallBodyTextView);
        adView.setIconView(iconImageView);
        adView.setStarRatingView(starsTextView);
        Log.d(TAG, "Store " + appInstallAd.getStore());

        headLineTextView.setText(appInstallAd.getHeadline());
        appInstallBodyTextView.setText(appInstallAd.getBody());
        callToActionButton.setText(appInstallAd.getCallToAction());
        iconImageView.setImageDrawable(appInstallAd.getIcon().getDrawable());

        // The rating is a boxed Double, so it is null-checked before the comparison with 0. A
        // rating of exactly 0.0 counts as none and hides the text with INVISIBLE, which keeps its
        // space. A rating of 4.5 shows the star icon and the ads_rating text.
        if (appInstallAd.getStarRating() != null && appInstallAd.getStarRating() != 0) {
            starImageView.setVisibility(View.VISIBLE);
            Log.d(TAG, "APP RATING " + appInstallAd.getStarRating());
            starsTextView.setText(String.format(context.getString(R.string.ads_rating), AppUtil.getFormattedDouble(appInstallAd.getStarRating())));
            starsTextView.setVisibility(View.VISIBLE);

        } else {
            starsTextView.setVisibility(View.INVISIBLE);
        }

        Log.d(TAG, "Call to action " + appInstallAd.getCallToAction());
        // These checks only ever switch views to VISIBLE, so their hidden starting state comes
        // from the layout.
        if (appInstallAd.getCallToAction() != null) {
            callToActionButton.setVisibility(View.VISIBLE);
        }

        if (appInstallAd.getHeadline() != null) {
            headLineTextView.setVisibility(View.VISIBLE);
        }

        if (appInstallAd.getIcon() != null) {
            iconImageView.setVisibility(View.VISIBLE);
        }

        // The badge shows only for the exact store name "Google Play". A null or any other name
        // leaves it as laid out.
        if (appInstallAd.getStore() != null && appInstallAd.getStore().equals("Google Play")) {
            playStoreImageView.setVisibility(View.VISIBLE);
        }


        // Runs last, once every asset view is registered and filled.
        adView.setNativeAd(appInstallAd);


    }


}
