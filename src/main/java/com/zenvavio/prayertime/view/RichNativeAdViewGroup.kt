/*
 * Fills a native ad layout from a Google Mobile Ads NativeAd. Each asset's text or image is copied
 * into its view, and that view is also registered on the root ad view so the SDK knows which view
 * shows which asset. The icon, star rating and media views are shown only when the ad supplies
 * them. The rating is considered only when the ad names a store. setNativeAd is called last, after
 * all asset views are assigned.
 */
package com.zenvavio.prayertime.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.google.android.gms.ads.nativead.NativeAd
import com.zenvavio.prayertime.databinding.ViewgroupRichNativeAdBinding
import com.squareup.picasso.Picasso
import timber.log.Timber

class RichNativeAdViewGroup(val context: Context, val richNativeAdViewGroupBinding: ViewgroupRichNativeAdBinding) {
    fun populate(nativeAd: NativeAd) {
        val nativeAdViewGroup = richNativeAdViewGroupBinding.root

        // set the text view
        richNativeAdViewGroupBinding.headlineTextView.text = nativeAd.headline
        nativeAdViewGroup.headlineView = richNativeAdViewGroupBinding.headlineTextView

        // set body text view
        richNativeAdViewGroupBinding.bodyTextView.text = nativeAd.body
        nativeAdViewGroup.bodyView = richNativeAdViewGroupBinding.bodyTextView

        // set the cta button
        richNativeAdViewGroupBinding.ctaButton.text = nativeAd.callToAction
        nativeAdViewGroup.callToActionView = richNativeAdViewGroupBinding.ctaButton
        // Visibility is set on every call, whether or not callToAction is null.
        richNativeAdViewGroupBinding.ctaButton.visibility = View.VISIBLE

        // set the logo image
        if (nativeAd.icon != null) {
            Picasso
                .get()
                .load(nativeAd.icon!!.uri)
                .into(richNativeAdViewGroupBinding.iconImageView)
            richNativeAdViewGroupBinding.iconImageView.visibility = View.VISIBLE
            nativeAdViewGroup.iconView = richNativeAdViewGroupBinding.iconImageView
        } else {
            richNativeAdViewGroupBinding.iconImageView.visibility = View.GONE
            // Clearing the registration keeps a hidden view from standing as the icon when this
            // binding is populated again for an ad without one.
            nativeAdViewGroup.iconView = null

            Timber.d("No app icon")
        }

        // Hidden first and shown again below only for an app ad with a rating, so a repopulated
        // view does not keep an earlier rating.
        richNativeAdViewGroupBinding.ratingBar.visibility = View.GONE

        // check if it is app ad or content ad
        if (nativeAd.store != null && nativeAd.store!!.isNotEmpty()) {
            Timber.d("It is an app ad")

            if (nativeAd.starRating != null) {
                richNativeAdViewGroupBinding.ratingBar.rating = nativeAd.starRating!!.toFloat()
                richNativeAdViewGroupBinding.ratingBar.visibility = View.VISIBLE
                nativeAdViewGroup.starRatingView = richNativeAdViewGroupBinding.ratingBar
            }
        } else {
            Timber.d("It is a content ad")
        }

        if (nativeAd.mediaContent != null) {
            val mediaContent = nativeAd.mediaContent

            Timber.d("We have mediaContent. Video content: ${mediaContent?.hasVideoContent()}")
            Timber.d("Image aspect ratio: ${mediaContent?.aspectRatio}")

            nativeAdViewGroup.mediaView = richNativeAdViewGroupBinding.mediaView
            richNativeAdViewGroupBinding.mediaView.setMediaContent(mediaContent!!)
            // FIT_CENTER scales the media to fit inside the view while keeping its aspect ratio.
            richNativeAdViewGroupBinding.mediaView.imageScaleType = ImageView.ScaleType.FIT_CENTER
            richNativeAdViewGroupBinding.mediaView.visibility = View.VISIBLE
        }

        // Binds the ad to the root view once every asset view has been assigned.
        nativeAdViewGroup.setNativeAd(nativeAd)
    }
}
