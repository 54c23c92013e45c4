package com.zenvavio.prayertime.module.ad

import a9.e0_2
import dramerex.l12
import android.content.Context
import android.os.Bundle
import com.zenvavio.prayertime.module.ad.service.AdType
import em.e_2
import m9.c_2
import m9.i_2

class NativeAdManager {

    var nativeAd: l12? = null

    fun refreshAd(
        context: Context?,
        adType: AdType
    ) {
        // The old ad is destroyed first, but nativeAd still points at it until a load succeeds. If
        // the load fails, it keeps the destroyed ad.
        nativeAd?.a()?.destroy()

        // Create an Ad Request
        val adUnit = if(adType == AdType.NativeWithMedia)
            "ca-app-pub-0000000000000000/0000000001"
        else
            "ca-app-pub-0000000000000000/0000000002"

        e0_2.l()
        val adRequest = i_2(
            adUnit,
            LinkedHashSet(),
            null,
            LinkedHashMap(),
            Bundle(),
            HashSet(),
            HashSet(),
            LinkedHashMap(),
            null,
            listOf(m9.b_2.NATIVE).toList(),
            emptyList(),
            false,
            c_2.LANDSCAPE,
            g9.a_2.TOP_RIGHT,
            null,
            null,
            false,
            false,
            null,
            emptyList(),
            false,
            false
        )

        wl.e0_2.v(wl.e0_2.b(wl.e0_2.c() + e_2.c), null, null, {
            try {
                val loadedNativeAd = NativeAdLoader.load(
                    context = context,
                    request = adRequest,
                    scope = this
                )

                // Assigned only when the load returns. A thrown Exception leaves the previous
                // value in place.
                nativeAd = loadedNativeAd
            }
            catch (e: Exception) {
                e0_2.l()
            }
        }, 3)
    }

    companion object {
        /**
         * A plain mutable slot; nothing in this class sets it.
         */
        var instance : NativeAdManager? = null
    }
}
