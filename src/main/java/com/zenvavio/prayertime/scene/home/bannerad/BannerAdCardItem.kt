/*
 * Provides a Groupie feed item that shows an inline AdMob banner sized from the screen width. Each
 * bind clears any AdView left in the recycled root and adds a new one. It then runs AdInitializer
 * on the IO dispatcher and, back on the activity's main-thread lifecycle scope, attaches a
 * listener and requests the ad. A successful load hides the loading placeholder. A failed load
 * hides the whole card and posts AdFailedToLoadEvent on the default EventBus.
 */
package com.zenvavio.prayertime.scene.home.bannerad

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.ad.AdInitializer
import com.xwray.groupie.viewbinding.BindableItem
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.zenvavio.prayertime.databinding.ItemBannerAdBinding as BannerAdItemBinding
import com.zenvavio.prayertime.module.ad.event.AdFailedToLoadEvent
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class BannerAdCardItem(private val context: AppCompatActivity) : BindableItem<BannerAdItemBinding>() {

    override fun getLayout(): Int {
        return R.layout.item_banner_ad
    }

    override fun bind(viewBinding: BannerAdItemBinding, position: Int) {
        val adView = AdView(context)
        val densityDpi = context.resources.displayMetrics.densityDpi
        Timber.d("banner ad density %d", densityDpi)
        // The inline banner takes the screen width in dp less the card margins, up to 300 dp high.
        val adWidth = (context.resources.displayMetrics.widthPixels / (context.resources.displayMetrics.densityDpi / 160f)).toInt() - 32
        // For example, a screen 1080 px wide at 420 dpi gives 1080 / 2.625 = 411 dp, less 32 is
        // 379, so the banner size is 379 x 300.
        val adSize2 = AdSize(adWidth, 300)
        adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        adView.setAdSize(adSize2)
        val adRequest = AdRequest.Builder().build()

        // Walks the children from last to first so that removing one does not shift the indexes
        // still to visit. An AdView from an earlier bind of this recycled view is destroyed before
        // it is removed.
        for (i in viewBinding.root.childCount - 1 downTo 0) {
            val oldView = viewBinding.root.getChildAt(i)
            if (oldView is AdView) {
                oldView.destroy()
                viewBinding.root.removeViewAt(i)
            }
        }
        // Undoes the GONE that an earlier failed load may have left on the reused root.
        viewBinding.root.visibility = View.VISIBLE
        viewBinding.root.addView(adView)
        context.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                AdInitializer.initialize(context)
            }
            // A banner that does not fill hides its container and lets the feed swap it for a
            // promo card.
            adView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    viewBinding.adLoadingContainer.visibility = View.GONE
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    viewBinding.root.visibility = View.GONE
                    EventBus.getDefault().post(AdFailedToLoadEvent())
                }
            }
            adView.loadAd(adRequest)
        }
    }

    override fun initializeViewBinding(view: View): BannerAdItemBinding = BannerAdItemBinding.bind(view)
}
