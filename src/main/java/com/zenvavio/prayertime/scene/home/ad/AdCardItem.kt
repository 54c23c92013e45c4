package com.zenvavio.prayertime.scene.home.ad

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.zenvavio.prayertime.databinding.ItemAdsBinding
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.campaign.service.CampaignManager
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import event.AdReceivedEvent
import event.showIn
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * List item that shows a native ad delivered as an AdReceivedEvent on the EventBus.
 */
class AdCardItem(
    private val activity: AppCompatActivity,
    campaignManager: CampaignManager
) : BindableItem<ItemAdsBinding>() {


    private var binding: ItemAdsBinding? = null

    init {
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                EventBus.getDefault().unregister(this)
                binding = null
            }
        })
    }

    override fun getLayout(): Int {
        return R.layout.item_ads
    }


    override fun unbind(viewHolder: GroupieViewHolder<ItemAdsBinding>) {
        super.unbind(viewHolder)
        // Unregisters from the bus here, so the next bind in bind registers again.
        EventBus.getDefault().unregister(this)
    }

    override fun bind(viewBinding: ItemAdsBinding, position: Int) {
        binding = viewBinding
        val eventBus = EventBus.getDefault()
        // Register this item only if it is not subscribed yet
        val registered = eventBus.isRegistered(this)
        if (registered) return
        EventBus.getDefault().register(this)
    }

    /**
     * Sticky, so an ad posted before this item registered is still delivered on registration.
     */
    @Subscribe(sticky = true)
    fun onAdReceived(adReceivedEvent: AdReceivedEvent) {

        // View changes are only allowed on the UI thread.
        activity.runOnUiThread { adReceivedEvent.showIn(binding?.framelayoutNativeAd, binding?.root) }
    }


    override fun initializeViewBinding(view: View): ItemAdsBinding {
        // Throws if the layout lacks the native ad frame.
        return ItemAdsBinding.bind(view)
    }

    /**
     * Callers supply just the activity; the campaign manager comes from the graph.
     */
    interface Factory {
        fun create(activity: AppCompatActivity): AdCardItem
    }
}
