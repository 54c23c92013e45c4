package app.home.quranpromo

import adapter.BaseAdapterItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import app.calendar.databinding.ItemQuranPromoBinding
import binding.BindingHolder
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.home.upgradepromo.UpgradePromoClickListener
import ui.ViewFinder

class QuranPromoItem : BaseAdapterItem() {
    override fun getLayout(): Int = R.layout.item_quran_promo

    override fun bind(viewBinding: BindingHolder, position: Int) {
        val itemBinding = viewBinding as ItemQuranPromoBinding
        // Each clickable view gets its own listener with a distinct code.
        itemBinding.dismissButton.setOnClickListener(UpgradePromoClickListener(3))
        itemBinding.bannerImageView.setOnClickListener(UpgradePromoClickListener(4))
        itemBinding.installButton.setOnClickListener(UpgradePromoClickListener(5))
    }

    /**
     * Views are looked up in a fixed order and any missing one throws. id always holds the view
     * being looked up, so the message names the first missing view.
     */
    override fun initializeViewBinding(view: View): BindingHolder {
        // Tracks the id of the view currently looked up, for the error message.
        var id = R.id.bannerImageView
        val bannerImageView = ViewFinder.findChildViewById(view, R.id.bannerImageView) as ImageView?
        if (bannerImageView != null) {
            id = R.id.dismissButton
            val dismissButton = ViewFinder.findChildViewById(view, R.id.dismissButton) as Button?
            if (dismissButton != null) {
                id = R.id.installButton
                val installButton = ViewFinder.findChildViewById(view, R.id.installButton) as Button?
                if (installButton != null) {
                    id = R.id.promoMessage
                    // promoMessage must be present but is not passed to the binding.
                    if (ViewFinder.findChildViewById(view, R.id.promoMessage) as AppCompatTextView? != null) {
                        // The root view itself is cast to CardView, so the layout root must be a
                        // CardView.
                        return ItemQuranPromoBinding(view as CardView, bannerImageView, dismissButton, installButton)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
