/*
 * Holds one notification setting card: the root MaterialCardView, the active switch, the content
 * layout, the time dropdown and its layout, the day chip group and the sound option container. The
 * companion's inflate builds a card from the layout. It resolves every child with findViewById and
 * forces each with !!, so any id absent from the layout ends inflation with a
 * NullPointerException.
 */
package com.zenvavio.prayertime.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.ChipGroup
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.zenvavio.prayertime.R

/**
 * View binding for R.layout.item_notification_setting_card (one card of the notification sheet).
 */
class ItemNotificationSettingCardBinding(
    private val rootView: MaterialCardView,
    val activeSwitch: SwitchMaterial,
    val contentLayout: LinearLayout,
    val timeDropdownLayout: TextInputLayout,
    val timeDropdown: MaterialAutoCompleteTextView,
    val dayChipGroup: ChipGroup,
    val soundOptionContainer: LinearLayout
) : ViewBinding {
    override fun getRoot(): MaterialCardView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemNotificationSettingCardBinding {
            // The layout's root must be a MaterialCardView, or the cast throws ClassCastException.
            val root = inflater.inflate(R.layout.item_notification_setting_card, parent, false) as MaterialCardView
            // With a null parent, attachToParent true adds nothing and the card stays detached.
            if (attachToParent) parent?.addView(root)
            return ItemNotificationSettingCardBinding(
                root,
                root.findViewById<SwitchMaterial>(R.id.activeSwitch)!!,
                root.findViewById<LinearLayout>(R.id.contentLayout)!!,
                root.findViewById<TextInputLayout>(R.id.timeDropdownLayout)!!,
                root.findViewById<MaterialAutoCompleteTextView>(R.id.timeDropdown)!!,
                root.findViewById<ChipGroup>(R.id.dayChipGroup)!!,
                root.findViewById<LinearLayout>(R.id.soundOptionContainer)!!
            )
        }
    }
}
