/*
 * Wraps a single inflated day chip. The layout's root is the chip itself, so the binding has no
 * child views.
 */
package com.zenvavio.prayertime.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.Chip
import com.zenvavio.prayertime.R

/**
 * View binding for R.layout.item_notification_setting_chip (a day-choice chip).
 */
class ItemNotificationSettingChipBinding(private val rootView: Chip) : ViewBinding {
    override fun getRoot(): Chip = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemNotificationSettingChipBinding {
            // The layout's root must be a Chip, or the cast throws ClassCastException.
            val root = inflater.inflate(R.layout.item_notification_setting_chip, parent, false) as Chip
            // A null parent makes attaching a no-op.
            if (attachToParent) parent?.addView(root)
            return ItemNotificationSettingChipBinding(root)
        }
    }
}
