package app.ads2

import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import app.calendar.databinding.ItemAdsBinding
import app.ui.ViewFinder
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.campaign.service.CampaignManager
import fn.d_2
import fn.j_2
import rj.a_2
import rj.b_2

/**
 * List item that shows a native ad delivered as an AdReceivedEvent on the d_2 bus.
 */
class NativeAdItem(
    private val activity: j.k,
    campaignManager: CampaignManager
) : a_2<ItemAdsBinding>() {


    private var binding: ItemAdsBinding? = null

    override fun e(): Int {
        return R.layout.item_ads
    }


    override fun l(viewHolder: b_2<ItemAdsBinding>) {
        super.l(viewHolder)
        // Unregisters from the bus here, so the next bind in m registers again.
        d_2.b().m(this)
    }

    override fun m(viewBinding: ItemAdsBinding, position: Int) {
        binding = viewBinding
        val eventBus = d_2.b()
        // Register this item only if it is not subscribed yet
        val registered = synchronized(eventBus) { eventBus.b.containsKey(this) }
        if (registered) return
        d_2.b().j(this)
    }

    /**
     * Sticky, so an ad posted before this item registered is still delivered on registration.
     */
    @j_2(sticky = true)
    fun onAdReceived(adReceivedEvent: AdReceivedEvent) {

        // View changes are only allowed on the UI thread.
        activity.runOnUiThread{
            val adView = adReceivedEvent.adView
            if (adReceivedEvent.success && adView != null) {
                binding?.framelayoutNativeAd?.addView(adView)
            } else {
                // A failed or empty ad hides the whole card instead of leaving a blank slot.
                binding?.root?.visibility = View.GONE
            }
        }
    }


    override fun q(view: View): ItemAdsBinding {
        // Throws if the layout lacks the native ad frame.
        val layout = ViewFinder.findChildViewById(view, R.id.framelayout_native_ad) as FrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.framelayout_native_ad)}"
            )
        return ItemAdsBinding(view as CardView, layout)
    }
}
