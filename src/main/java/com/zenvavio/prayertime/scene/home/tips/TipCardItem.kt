/*
 * Renders a dismissible tip card as a Groupie list item. The close button records the dismissal
 * through TipService, then posts HideAppManagerTipCardEvent on the default EventBus so a
 * subscriber can remove the card. The guide button opens NotificationTipDialogFragment. Instances
 * come from the assisted Factory: the caller supplies the FragmentManager at runtime, and the
 * injector provides TipService.
 */
package com.zenvavio.prayertime.scene.home.tips

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentManager

import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.ItemTipBinding
import com.zenvavio.prayertime.module.tips.TipService
import com.zenvavio.prayertime.scene.notificationtip.NotificationTipDialogFragment
import com.xwray.groupie.viewbinding.BindableItem

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext

import org.greenrobot.eventbus.EventBus

class TipCardItem @AssistedInject constructor(
    @ApplicationContext context: Context,
    @Assisted
    val fragmentManager: FragmentManager,
    val tipService: TipService
) : BindableItem<ItemTipBinding>() {

    override fun bind(viewBinding: ItemTipBinding, position: Int) {
        viewBinding.closeImageButton.setOnClickListener {
            // The dismissal is recorded before the event is posted, so it is already stored by the
            // time subscribers receive the event.
            tipService.setTipCardDismissed()
            EventBus.getDefault().post(HideAppManagerTipCardEvent())
        }
        viewBinding.showGuideButton.setOnClickListener {
            val dialog = NotificationTipDialogFragment.create()
            dialog.show(fragmentManager, "tip_dialog")
        }
    }

    override fun getLayout() = R.layout.item_tip

    override fun initializeViewBinding(view: View): ItemTipBinding {
        return ItemTipBinding.bind(view)
    }

    @AssistedFactory
    interface Factory {
        fun create(
            fragmentManager: FragmentManager
        ): TipCardItem
    }
}
