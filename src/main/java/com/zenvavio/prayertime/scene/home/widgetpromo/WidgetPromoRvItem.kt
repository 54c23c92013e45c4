/*
 * Supplies the widget promotion card in a Groupie list. Hilt creates each item through the
 * assisted factory, passing the application context and the premium upgrade service. On every
 * bind, the upgrade button gets a click listener. A background coroutine also asks the service
 * whether premium was bought, then switches to the main thread to choose the card color from the
 * answer. The layout root must be a CardView for that cast to succeed.
 */
package com.zenvavio.prayertime.scene.home.widgetpromo

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.xwray.groupie.viewbinding.BindableItem
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.ItemWidgetPromoBinding
import com.zenvavio.prayertime.module.premiumupgrade.service.PremiumUpgradeService
import com.zenvavio.prayertime.scene.home.upgradepromo.UpgradePromoClickListener
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WidgetPromoRvItem @AssistedInject constructor(
    @ApplicationContext context: Context?,
    val premiumUpgradeService: PremiumUpgradeService

) : BindableItem<ItemWidgetPromoBinding>() {

    @AssistedFactory
    interface Factory {
        fun create(): WidgetPromoRvItem
    }

    /**
     * Set from the constructor parameter in init. bind dereferences it with !!, so it must be
     * non-null by the time the color is applied.
     */
    val context: Context?

    @LayoutRes
    override fun getLayout(): Int {
        return R.layout.item_widget_promo
    }

    override fun bind(viewBinding: ItemWidgetPromoBinding, position: Int) {

        // The listener is set again on each bind, so a recycled view always carries this item's
        // listener, with code 1.
        viewBinding.upgradeButton.setOnClickListener(UpgradePromoClickListener(1))

        // Each bind starts a new job that reads the premium state and colors the card.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            // The premium check runs on Dispatchers.IO. The view is touched only after withContext
            // switches to Main, and the card gets black15 for premium users and deep_accent_dark
            // for everyone else.
            val isUserPremium = premiumUpgradeService.isPremiumPurchased()
            withContext(Dispatchers.Main) {
                (viewBinding.root as CardView).setCardBackgroundColor(
                    if (isUserPremium) ContextCompat.getColor(context!!, R.color.black15)
                    else ContextCompat.getColor(context!!, R.color.deep_accent_dark)
                )
            }
        }
    }

    /**
     * ItemWidgetPromoBinding.bind names the first missing view (banner, text, then upgradeButton).
     */
    override fun initializeViewBinding(view: View): ItemWidgetPromoBinding =
        ItemWidgetPromoBinding.bind(view)

    init {
        this.context = context
    }
}
