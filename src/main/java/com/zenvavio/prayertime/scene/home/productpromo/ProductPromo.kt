/*
 * Holds one promotion's text, banner drawable resource and call-to-action link; as a data class it
 * gets value equality and copy for free.
 */
package com.zenvavio.prayertime.scene.home.productpromo

import androidx.annotation.DrawableRes

data class ProductPromo(
    val campaignName: String,
    val promoMessage: String,
    @DrawableRes val bannerResource: Int,
    val callToAction: String,
    val callToActionUrl: String
)
