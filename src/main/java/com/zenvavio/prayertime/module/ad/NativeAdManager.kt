package com.zenvavio.prayertime.module.ad

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.zenvavio.prayertime.module.ad.event.AdFailedToLoadEvent
import com.zenvavio.prayertime.module.ad.service.AdType
import event.AdReceivedEvent
import java.util.concurrent.atomic.AtomicReference
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class NativeAdManager {

    var nativeAd: AtomicReference<NativeAd>? = null

    fun refreshAd(
        context: Context?,
        adType: AdType
    ) {
        // The old ad is destroyed first, but nativeAd still points at it until a load succeeds. If
        // the load fails, it keeps the destroyed ad.
        nativeAd?.get()?.destroy()

        // Create an Ad Request
        val adUnit = if(adType == AdType.NativeWithMedia)
            "ca-app-pub-0000000000000000/0000000001"
        else
            "ca-app-pub-0000000000000000/0000000002"

        Timber.d("native ad request")
        val adRequest = AdRequest.Builder().build()

        try {
            // The ad SDK stand-in never fills: its failure reaches the home feed as
            // AdFailedToLoadEvent, which swaps the ad for a promo card.
            AdLoader.Builder(context, adUnit)
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(errorCode: Int) {
                        // The feed's native ad cards wait for the outcome (sticky), and hide.
                        EventBus.getDefault().postSticky(AdReceivedEvent(false, null))
                        EventBus.getDefault().post(AdFailedToLoadEvent())
                    }
                })
                .build()
                .loadAd(adRequest)
        }
        catch (e: Exception) {
            Timber.w(e)
        }
    }

    companion object {
        /**
         * A plain mutable slot; nothing in this class sets it.
         */
        var instance : NativeAdManager? = null
    }
}
