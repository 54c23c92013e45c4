package com.zenvavio.prayertime.scene.home.bannerad

import android.os.Bundle
import android.support.v4.media.session.q_2
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import dramerex.cm1
import dramerex.ii0
import dramerex.j53
import dramerex.qo
import dramerex.vf0
import dramerex.w3_2
import dramerex.w_2
import dramerex.zz0
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.ad.AdInitializer
import com.xwray.groupie.viewbinding.BindableItem
import app.ads.b_2
import app.ads.e_2
import app.calendar.binding.BannerAdItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o4.q0
import sn.LoggerHolder
import yl.l

class BannerAdCardItem(private val context: AppCompatActivity) : BindableItem<BannerAdItemBinding>() {

    override fun getLayout(): Int {
        return R.layout.item_banner_ad
    }

    override fun bind(viewBinding: BannerAdItemBinding, position: Int) {
        val adView = b_2(context)

        val densityDpi = context.resources.displayMetrics.densityDpi
        LoggerHolder.logger.log()
        // Screen width in dp, minus 32. For example, 1080 px at 480 dpi gives 1080 / 3 = 360 dp,
        // so the width is 328.
        val adWidth = (context.resources.displayMetrics.widthPixels / (context.resources.displayMetrics.densityDpi / 160f)).toInt() - 32
        val adSize2 = t6.a_2.o(adWidth, 300)

        // Initializing a new AdRequest
        val adRequest =
                e_2(
                        "ca-app-pub-0000000000000000/0000000000",
                        LinkedHashSet(),
                        null,
                        LinkedHashMap(),
                        Bundle(),
                        HashSet(),
                        HashSet(),
                        LinkedHashMap(),
                        null,
                        adSize2,
                        listOf(adSize2),
                        null,
                        false
                )

        // The view is attached before the coroutine starts, so it is already in place even if
        // initialization is slow.
        viewBinding.root.addView(adView)
        // lifecycleScope cancels this work when the activity is destroyed, and code after
        // withContext resumes on the main thread.
        context.lifecycleScope.launch {
            // Initialization runs on IO so it does not block the main thread, and it finishes
            // before any load request is built.
            withContext(Dispatchers.IO) {
                AdInitializer.initialize(context)
            }

            val callback = q_2(this@BannerAdCardItem, viewBinding, 4, false)

            // Hand the previously loaded ad, if any, to the SDK's scope before loading a new one
            val previousAd = adView.b
            if (previousAd != null) {
                ((zz0.a() as vf0).u.get() as CoroutineScope)
                        .launch(block = w_2(previousAd, null, 3) as suspend CoroutineScope.() -> Unit)
            }

            val loadCallback = q0(1, callback, adView)
            val requestHandler = (zz0.a() as vf0).q3.get() as cm1
            val component = zz0.a() as vf0
            val requestBuilder = ii0(component.c, 1)
            requestBuilder.d = j53.BANNER
            requestBuilder.c = adRequest
            requestBuilder.g = adRequest
            requestBuilder.h = adRequest
            requestBuilder.b = adRequest
            requestBuilder.b(false)
            requestBuilder.a_5()
            val requestGraph = requestBuilder.a_4()
            requestHandler.a(qo(requestGraph, loadCallback, adView, null, 0))
            adView.b = (requestGraph.i as w3_2).get() as l
        }
    }

    override fun initializeViewBinding(view: View): BannerAdItemBinding {
        val adLoadingContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.adLoadingContainer)
        // If the layout lacks adLoadingContainer, this fails at once and names the missing view's
        // resource.
        if (adLoadingContainer == null) {
            val resourceName = view.resources.getResourceName(R.id.adLoadingContainer)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The layout root must be a FrameLayout; any other root throws ClassCastException here.
        return BannerAdItemBinding(view as FrameLayout, adLoadingContainer)
    }
}
