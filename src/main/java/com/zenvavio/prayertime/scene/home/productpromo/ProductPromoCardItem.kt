/*
 * Shows a home-screen card promoting the current campaign for the country of the last schedule
 * location. Tapping the card's button opens the campaign's URL and logs a click event. The
 * assisted Factory supplies the activity, while the other services are injected. bind first hides
 * the card, then looks up the country code and the campaign on Dispatchers.IO. If either lookup
 * returns null the card stays hidden; otherwise it switches to Main to fill in the text and show
 * the card.
 */
package com.zenvavio.prayertime.scene.home.productpromo

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.ItemProductPromoBinding
import com.zenvavio.prayertime.module.campaign.service.CampaignManager
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService
import com.zenvavio.prayertime.module.stats.service.LogEventService
import com.xwray.groupie.viewbinding.BindableItem
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProductPromoCardItem @AssistedInject constructor(
    @Assisted private val context: AppCompatActivity,
    private val logEventService: LogEventService,
    private val campaignManager: CampaignManager,
    private val scheduleLocationService: ScheduleLocationService,
) : BindableItem<ItemProductPromoBinding>() {

    /**
     * Dagger generates this factory, so callers pass only the activity and the services come from
     * the graph.
     */
    @AssistedFactory
    interface Factory {
        fun create(activity: AppCompatActivity): ProductPromoCardItem
    }

    override fun getLayout(): Int = R.layout.item_product_promo


    override fun bind(holder: ItemProductPromoBinding, position: Int) {
        // The card stays hidden until a campaign has been loaded
        holder.root.visibility = View.GONE
        // The lookups run off the main thread, and view changes happen only inside the
        // withContext(Dispatchers.Main) block.
        CoroutineScope(Dispatchers.IO).launch {
            val countryCode = scheduleLocationService.fetchLastScheduleLocation()?.countryCode
                ?: return@launch
            val campaign = campaignManager.getCurrentCampaign(countryCode)
                ?: return@launch
            withContext(Dispatchers.Main) {
                holder.promoMessageTextView.text = campaign.description
                holder.ctaButton.text = campaign.callToAction
                holder.ctaButton.setOnClickListener {
                    onCampaignClicked(campaign.id, campaign.destinationUrl)
                }
                holder.root.visibility = View.VISIBLE
            }
        }
    }

    private fun onCampaignClicked(campaignId: String, url: String) {
        // ACTION_VIEW lets whichever app handles the parsed URL open it, and NEW_TASK starts it in
        // its own task.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        // Logging is launched separately on IO, so the click handler returns without waiting for
        // the event to be recorded.
        CoroutineScope(Dispatchers.IO).launch { logEventService.logEvent("campaign_click", mapOf("campaign_id" to campaignId)) }
    }

    override fun initializeViewBinding(view: View): ItemProductPromoBinding {
        return ItemProductPromoBinding.bind(view)
    }
}
