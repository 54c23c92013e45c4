package app.home.quranpromo

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import com.zenvavio.prayertime.databinding.ItemQuranPromoBinding
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.home.upgradepromo.UpgradePromoClickListener

class QuranPromoItem : BindableItem<ItemQuranPromoBinding>() {
    override fun getLayout(): Int = R.layout.item_quran_promo

    override fun bind(viewBinding: ItemQuranPromoBinding, position: Int) {
        val itemBinding = viewBinding
        // Each clickable view gets its own listener with a distinct code.
        itemBinding.dismissButton.setOnClickListener(UpgradePromoClickListener(3))
        itemBinding.bannerImageView.setOnClickListener(UpgradePromoClickListener(4))
        itemBinding.installButton.setOnClickListener(UpgradePromoClickListener(5))
    }

    /**
     * Views are looked up in a fixed order and any missing one throws, naming the first missing
     * view; the layout root must be a CardView.
     */
    override fun initializeViewBinding(view: View): ItemQuranPromoBinding {
        return ItemQuranPromoBinding.bind(view)
    }
}
