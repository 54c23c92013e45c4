/*
 * Describes a banner ad for one ad unit with a single size, also kept as a one-element adSizes
 * list; toAdSpec returns the object itself.
 */
package app.ads.model

import ads.response.AdRequestBuilder
import ads.response.AyatRowDisplay
import app.config.AudioOffloadSettings
import common.CloseUtils

class BannerAdSpec(
    adUnitId: String?,
    val size: AdSize
) : AyatRowDisplay(adUnitId) {

    var adListener: AudioOffloadSettings? = null

    val adSizes: List<AdSize> = CloseUtils.listOf(size)

    override fun toAdSpec(): AdRequestBuilder = this
}
