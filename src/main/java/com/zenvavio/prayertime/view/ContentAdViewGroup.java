/*
 * Fills an inflated NativeContentAdView with one NativeContentAd. The constructor binds the ad
 * view's children into the annotated fields. populate registers them as the headline, call to
 * action, body, advertiser and logo views, copies the ad's text and picture into them, and shows
 * those that have data. It passes the ad to the ad view as the final step.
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

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.zenvavio.prayertime.R;

/**
 * Ad View Group For NativeContentAd
 *
 */

public class ContentAdViewGroup {

    private static final String TAG = "NativeAdAppInstallView";

    @BindView(R.id.appinstall_app_icon)
    ImageView iconImageView;

    @BindView(R.id.txtview_appinstall_headline)
    TextView headLineTextView;

    @BindView(R.id.textview_advertiser)
    TextView advertiserTextView;

    @BindView(R.id.textview_ad_cta)
    Button callToActionButton;

    @BindView(R.id.txtview_appinstall_body)
    TextView appInstallBodyTextView;


    private NativeContentAdView adView;

    private Context context;

    public ContentAdViewGroup(Context context, NativeContentAdView adView) {
        this.adView = adView;
        this.context = context;
        ButterKnife.bind(this, adView);
    }

    public void populate(NativeContentAd adContent) {

        adView.setHeadlineView(headLineTextView);
        adView.setCallToActionView(callToActionButton);
        adView.setBodyView(appInstallBodyTextView);
        adView.setAdvertiserView(advertiserTextView);
        // The same image view serves as the logo view, whether its picture comes from the logo or
        // from the first ad image below.
        adView.setLogoView(iconImageView);

        headLineTextView.setText(adContent.getHeadline());
        appInstallBodyTextView.setText(adContent.getBody());
        callToActionButton.setText(adContent.getCallToAction());

        if (adContent.getLogo() != null) {
            iconImageView.setImageDrawable(adContent.getLogo().getDrawable());
            iconImageView.setVisibility(View.VISIBLE);
        }

        // This fallback applies only when the logo is null. With no logo and three images,
        // images.get(0) is shown. With neither, the icon keeps its layout state.
        if (adContent.getImages() != null && adContent.getImages().size() > 0 && adContent.getLogo() == null){
            iconImageView.setImageDrawable(adContent.getImages().get(0).getDrawable());
            iconImageView.setVisibility(View.VISIBLE);
        }


        Log.d(TAG, "Call to action " + adContent.getCallToAction());
        if (adContent.getCallToAction() != null) {
            callToActionButton.setVisibility(View.VISIBLE);
        }

        if (adContent.getHeadline() != null) {
            headLineTextView.setVisibility(View.VISIBLE);
        }

        Log.d(TAG, "Advertiser " + adContent.getAdvertiser());
        if (adContent.getAdvertiser() != null) {
            advertiserTextView.setText(adContent.getAdvertiser());
            advertiserTextView.setVisibility(View.VISIBLE);
        }

        // Runs last, after every asset view is registered and filled.
        adView.setNativeAd(adContent);

    }
}
