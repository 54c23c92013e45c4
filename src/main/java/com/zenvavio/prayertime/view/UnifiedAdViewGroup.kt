/*
 * Fills a unified native ad layout from a NativeAd by copying each asset into its view and
 * registering that view on the root ad view. The store field picks the branch. A non-empty store
 * is treated as an app ad, with an icon and an optional star rating. Otherwise the ad is treated
 * as a content ad, with an icon and an optional advertiser name. In both branches the icon view is
 * shown and registered even when the ad has no icon; in that case no image is loaded into it.
 * setNativeAd runs last, after the asset views are assigned.
 */
package com.zenvavio.prayertime.view

import android.content.Context
import android.view.View
import com.google.android.gms.ads.nativead.NativeAd
import com.zenvavio.prayertime.databinding.ViewgroupUnifiedAdBinding
import com.squareup.picasso.Picasso
import timber.log.Timber

class UnifiedAdViewGroup(val context: Context, val viewBinding: ViewgroupUnifiedAdBinding) {
    fun populate(nativeAd: NativeAd) {
        val nativeAdViewGroup = viewBinding.root

        // set the text view
        viewBinding.headlineTextView.text = nativeAd.headline
        nativeAdViewGroup.headlineView = viewBinding.headlineTextView

        // set body text view
        viewBinding.bodyTextView.text = nativeAd.body
        nativeAdViewGroup.bodyView = viewBinding.bodyTextView

        // set the cta button
        viewBinding.ctaButton.text = nativeAd.callToAction
        nativeAdViewGroup.callToActionView = viewBinding.ctaButton

        // this is app ad
        if (nativeAd.store != null && nativeAd.store!!.isNotEmpty()) {
            Timber.d("It is an app ad")

            // set the logo image
            if (nativeAd.icon != null) {
                Picasso
                    .get()
                    .load(nativeAd.icon!!.uri)
                    .into(viewBinding.iconImageView)
            } else {
                Timber.d("No app icon")
            }

            // Shown and registered whether or not an icon was loaded above.
            viewBinding.iconImageView.visibility = View.VISIBLE
            nativeAdViewGroup.iconView = viewBinding.iconImageView

            // Without a rating, the rating bar keeps the visibility it already has.
            if (nativeAd.starRating != null) {
                viewBinding.ratingBar.rating = nativeAd.starRating!!.toFloat()
                viewBinding.ratingBar.visibility = View.VISIBLE
                nativeAdViewGroup.starRatingView = viewBinding.ratingBar
            }
        } else {
            // this is a content ad
            Timber.d("It is a content ad")

            val imageList = nativeAd.images
            // The image list is only counted here for logging.
            Timber.d("Content ad has ${imageList.size} images")

            // Set the advertiser icon
            viewBinding.iconImageView.visibility = View.VISIBLE
            nativeAdViewGroup.iconView = viewBinding.iconImageView
            if (nativeAd.icon != null) {
                val logo = nativeAd.icon
                Timber.d("Advertiser icon ${logo!!.uri}")

                Picasso
                    .get()
                    .load(nativeAd.icon!!.uri)
                    .into(viewBinding.iconImageView)
            } else {
                Timber.d("No advertiser icon")
            }

            // Without an advertiser, the text view keeps its current text and visibility and is
            // not registered.
            if (nativeAd.advertiser != null) {
                viewBinding.advertiserTextView.text = nativeAd.advertiser
                viewBinding.advertiserTextView.visibility = View.VISIBLE
                nativeAdViewGroup.advertiserView = viewBinding.advertiserTextView
            }
        }

        // Binds the ad to the root view once the asset views for the chosen branch are assigned.
        nativeAdViewGroup.setNativeAd(nativeAd)
    }
}
