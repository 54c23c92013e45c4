/*
 * Wraps an AdSize as an InsetsCallback that also returns itself as its base, with precomputed
 * sizes and an optional owner.
 */
package app.ads

import insets.InsetsBase
import insets.InsetsCallback
import ownership.AdOwner
import sizing.SizeLists

class AdSizeHolder(
    s: String,
    val adSize: AdSize
) : InsetsCallback(s) {
    val sizes = SizeLists.toSizes(adSize)

    var owner: AdOwner? = null

    override fun asBase(): InsetsBase {
        return this
    }
}
