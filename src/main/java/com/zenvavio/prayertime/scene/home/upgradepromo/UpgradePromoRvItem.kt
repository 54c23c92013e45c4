/*
 * Shows the premium-upgrade promo card as a Groupie list item. Hilt builds it through the assisted
 * Factory, passing in the application context and PremiumUpgradeService. bind attaches the upgrade
 * button's click listener and then starts a coroutine. The coroutine asks the service for the
 * price and, if it gets one, writes it onto the button on the main thread.
 */
package com.zenvavio.prayertime.scene.home.upgradepromo

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.xwray.groupie.viewbinding.BindableItem
import com.zenvavio.prayertime.databinding.ItemUpgradePromoBinding
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.premiumupgrade.service.PremiumUpgradeService
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpgradePromoRvItem @AssistedInject constructor(
    @ApplicationContext val context: Context,
    val premiumUpgradeService: PremiumUpgradeService,
) : BindableItem<ItemUpgradePromoBinding>() {

    /**
     * No assisted parameters are declared, so create() takes no arguments and every dependency
     * comes from Hilt.
     */
    @AssistedFactory
    interface Factory {
        fun create(): UpgradePromoRvItem
    }

    override fun getLayout(): Int = R.layout.item_upgrade_promo

    override fun bind(viewBinding: ItemUpgradePromoBinding, position: Int) {
        viewBinding.upgradeButton.setOnClickListener(UpgradePromoClickListener(0))
        // Each bind starts its own IO-dispatcher coroutine so the price lookup stays off the main
        // thread.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            bindUpgradePromo(this@UpgradePromoRvItem, viewBinding)
        }
    }

    /**
     * Shows the store price of the upgrade on its button once the billing client returns it; an
     * empty price keeps the button's own label.
     */
    private suspend fun bindUpgradePromo(item: UpgradePromoRvItem, viewBinding: ItemUpgradePromoBinding) {
        val price = item.premiumUpgradeService.fetchPrice()
        if (price.isNotEmpty()) {
            // View properties may only be changed on the main thread, hence the switch back to
            // Main.
            withContext(Dispatchers.Main) {
                viewBinding.upgradeButton.text = price
            }
        }
    }

    /**
     * All five children must exist; ItemUpgradePromoBinding.bind reports the first one missing.
     */
    override fun initializeViewBinding(view: View): ItemUpgradePromoBinding =
        ItemUpgradePromoBinding.bind(view)
}
