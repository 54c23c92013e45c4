/*
 * Provides a Groupie list row that shows the add-custom-azaan layout, builds its view binding from
 * the inflated view, and passes any tap on the row's root view to the callback supplied by the
 * caller.
 */
package com.zenvavio.prayertime.settings.azaanchooser

import android.content.Context
import android.view.View
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.ItemAddCustomAzaanBinding
import com.xwray.groupie.viewbinding.BindableItem

class AddCustomAzaanItem(
  private val context: Context,
  val onAddCustomAzaanClicked: () -> Unit
) : BindableItem<ItemAddCustomAzaanBinding>() {

  override fun getLayout(): Int {
    return R.layout.item_add_custom_azaan
  }

  override fun bind(viewBinding: ItemAddCustomAzaanBinding, position: Int) {
    // The listener is set again on every bind, so a reused view calls this item's callback and not
    // one from an earlier item.
    viewBinding.root.setOnClickListener {
      onAddCustomAzaanClicked()
    }
  }

  override fun initializeViewBinding(view: View): ItemAddCustomAzaanBinding {
    return ItemAddCustomAzaanBinding.bind(view)
  }
}
