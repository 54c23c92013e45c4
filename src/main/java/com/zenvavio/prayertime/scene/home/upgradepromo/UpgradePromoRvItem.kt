package com.zenvavio.prayertime.scene.home.upgradepromo

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import databinding.UpgradePromoBinding
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.premiumupgrade.service.impl.PremiumUpgradeServiceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import s6.m0_2

class UpgradePromoRvItem(
    val context: Context,
    val premiumUpgradeService: PremiumUpgradeServiceImpl,
) : rj.a_2<UpgradePromoBinding>() {

    override fun e(): Int = R.layout.item_upgrade_promo

    override fun m(viewBinding: UpgradePromoBinding, position: Int) {
        // Listener and coroutine are created anew on every bind.
        viewBinding.upgradeButton.setOnClickListener(UpgradePromoClickListener(0))
        // bindUpgradePromo runs on a Dispatchers.IO thread, not the main thread.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            bindUpgradePromo(this@UpgradePromoRvItem, viewBinding)
        }
    }

    /**
     * All five children must exist, even though only the text and the button go into the binding.
     */
    override fun q(view: View): UpgradePromoBinding {
        // Tracks the id being looked up so a missing child can be reported by name
        var id = R.id.closeButton
        if (m0_2.o<ImageButton>(view, R.id.closeButton) != null) {
            id = R.id.headlineTextView
            if (m0_2.o<TextView>(view, R.id.headlineTextView) != null) {
                id = R.id.iconImageView
                if (m0_2.o<ImageView>(view, R.id.iconImageView) != null) {
                    id = R.id.textPromoTextView
                    val textPromoTextView = m0_2.o<TextView>(view, R.id.textPromoTextView)
                    if (textPromoTextView != null) {
                        id = R.id.upgradeButton
                        val upgradeButton = m0_2.o<Button>(view, R.id.upgradeButton)
                        if (upgradeButton != null) {
                            // The root must be a CardView, or this cast throws.
                            return UpgradePromoBinding(view as CardView, textPromoTextView, upgradeButton)
                        }
                    }
                }
            }
        }
        // id names the first child that was not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
