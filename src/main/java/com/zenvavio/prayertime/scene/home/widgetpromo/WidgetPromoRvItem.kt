package com.zenvavio.prayertime.scene.home.widgetpromo

import adapter.BaseAdapterItem
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import binding.BindingHolder
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.premiumupgrade.service.impl.PremiumUpgradeServiceImpl
import com.zenvavio.prayertime.scene.home.upgradepromo.UpgradePromoClickListener
import compat.ContextColors
import coroutines.launch
import coroutines.newJob
import coroutines.scopeOf
import databinding.ItemWidgetPromoBinding
import dispatch.WorkerDispatcher
import views.ViewFinder

/**
 * Promo card item whose background color follows the user's premium state.
 */
class WidgetPromoRvItem(
    context: Context?,
    val premiumUpgradeService: PremiumUpgradeServiceImpl

) : BaseAdapterItem() {

    val context: Context?

    @LayoutRes
    override fun getLayout(): Int {
        return R.layout.item_widget_promo
    }

    override fun bind(viewBinding: BindingHolder, position: Int) {
        viewBinding as ItemWidgetPromoBinding

        viewBinding.upgradeButton.setOnClickListener(UpgradePromoClickListener(1))

        // Each bind starts a new collector on a fresh job. The card color is updated on every
        // premium-state emission.
        scopeOf(newJob() + WorkerDispatcher.instance).launch {
            premiumUpgradeService.getIsUserPremium().collect { isUserPremium ->
                viewBinding.root.setCardBackgroundColor(
                    if (isUserPremium) ContextColors.getColor(context, R.color.black15)
                    else ContextColors.getColor(context, R.color.deep_accent_dark)
                )
            }
        }
    }

    /**
     * Views are checked in the order banner, text, then upgradeButton. id tracks the current
     * lookup, so the exception names the first missing view. Banner and text are only checked for
     * presence and are not kept in the binding.
     */
    override fun initializeViewBinding(view: View): BindingHolder {
        // id of the view being looked up, reported if it is missing
        var id = R.id.banner
        if (ViewFinder.findChildView<ImageView>(view, R.id.banner) != null) {
            id = R.id.text
            if (ViewFinder.findChildView<TextView>(view, R.id.text) != null) {
                id = R.id.upgradeButton
                val upgradeButton = ViewFinder.findChildView<Button>(view, R.id.upgradeButton)
                if (upgradeButton != null) {
                    // The root view must be a CardView; any other type throws ClassCastException.
                    return ItemWidgetPromoBinding(view as CardView, upgradeButton)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    init {
        // The context may be null; it is passed to ContextColors.getColor as is.
        this.context = context
    }
}
