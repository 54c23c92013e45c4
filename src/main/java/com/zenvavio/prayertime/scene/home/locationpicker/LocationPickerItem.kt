/*
 * Shows one saved location as a picker row, with its name and a check mark when it is the selected
 * one. A tap on the row goes to onSelect and a tap on the delete button goes to onDelete. The item
 * id is location.id, so Groupie matches old and new rows by id and uses hasSameContentAs to decide
 * whether a row must rebind.
 */
package com.zenvavio.prayertime.scene.home.locationpicker

import android.view.View
import androidx.core.view.isVisible
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.ItemLocationPickerBinding
import com.zenvavio.prayertime.model.AddedLocation
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class LocationPickerItem(
    val location: AddedLocation,
    val isSelected: Boolean,
    private val onSelect: (AddedLocation) -> Unit,
    private val onDelete: (AddedLocation) -> Unit,
) : BindableItem<ItemLocationPickerBinding>(location.id) {
    override fun getLayout(): Int = R.layout.item_location_picker

    override fun initializeViewBinding(view: View): ItemLocationPickerBinding {
        return ItemLocationPickerBinding.bind(view)
    }

    override fun bind(holder: ItemLocationPickerBinding, position: Int) {
        holder.apply {
            titleView.setText(location.name)
            root.apply {
                checkIcon.isVisible = this@LocationPickerItem.isSelected
                // Inside root.apply, a bare isSelected would mean the View property, so the item's
                // flag is qualified.
                isSelected = this@LocationPickerItem.isSelected
                setOnClickListener { onSelect(location) }
            }
            deleteButton.setOnClickListener {
                onDelete(location)
            }
        }
    }

    /**
     * Only the name and the selection are compared, so a change in any other field of the location
     * does not rebind the row.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is LocationPickerItem
                && other.location.name == location.name
                && other.isSelected == isSelected
    }
}
