package nativead

import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.e_2
import com.zenvavio.prayertime.R
import databinding.ItemRichNativeAdBinding
import event.AdReceivedEvent
import fn.d_2
import fn.j_2

class RichNativeAdItem(private val activity: j.k) : rj.a_2<ItemRichNativeAdBinding>(), e_2 {

    private var binding: ItemRichNativeAdBinding? = null

    private val adHolder = ek.a_2(0)

    override fun e(): Int {
        return R.layout.item_rich_native_ads
    }

    override fun a(owner: LifecycleOwner) {

    }

    override fun f(owner: LifecycleOwner) {

    }

    override fun n(owner: LifecycleOwner) {

    }

    override fun o(owner: LifecycleOwner) {

    }

    override fun p(owner: LifecycleOwner) {
        val disposables = adHolder
        // Checked without the lock to skip synchronizing once disposed, then again inside because
        // another thread may dispose in between.
        if (disposables.b) {
            return
        }
        val resources = synchronized(disposables) {
            if (disposables.b) {
                return
            }
            // The held resource is detached under the lock and released outside it, so only one
            // caller gets it.
            val current = disposables.c as rk.h_2?
            disposables.c = null
            current
        }
        ek.a_2.c(resources)
    }

    override fun w(owner: LifecycleOwner) {

    }

    @j_2(sticky = true)
    fun onAdReceived(adReceivedEvent: AdReceivedEvent) {
        // Handle the ad on the UI thread
        activity.runOnUiThread(n4.c1_2(9, this, adReceivedEvent))
    }

    override fun m(viewBinding: ItemRichNativeAdBinding, position: Int) {
        binding = viewBinding
        /**
         * Bind richNativeAd to this class to make the richNativeAd's lifecycle becomes
         * [activity]'s sub lifecycle
         */
        activity.lifecycle.a(this)
        //如果已经订阅，则不再订阅
        val eventBus = d_2.b()
        // Registration is checked under the bus lock, so binding this item again does not register
        // it twice.
        val registered = synchronized(eventBus) {
            eventBus.b.containsKey(this)
        }
        if (!registered) {
            d_2.b().j(this)
        }
    }

    override fun l(viewHolder: rj.b_2<ItemRichNativeAdBinding>) {
        super.l(viewHolder)
        // Unregisters after super.l, pairing with the registration made in m.
        d_2.b().m(this)
    }

    override fun q(view: View): ItemRichNativeAdBinding {
        // The frame layout is required; a missing view fails here with the resource name rather
        // than later as a bare null dereference.
        val layout = s6.m0_2.o(view, R.id.framelayout_native_ad) as FrameLayout?
        if (layout == null) {
            val resourceName = view.resources.getResourceName(R.id.framelayout_native_ad)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return ItemRichNativeAdBinding(view as CardView, layout)
    }
}
