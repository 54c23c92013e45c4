/*
 * Shows one setup check as a list row with a status icon, a label and, only when the check fails,
 * a fix button that calls onFix. initializeViewBinding finds the row's child views and builds the
 * binding. bind then fills those views from textRes and isOk, so the same row can be reused for
 * any check.
 */
package com.zenvavio.prayertime.scene.notificationtip

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.zenvavio.prayertime.R
import databinding.ItemBatteryGuideStatusBinding
import androidx.viewbinding.ViewBindings
import com.xwray.groupie.viewbinding.BindableItem

class BatteryStatusItem(
    val textRes: Int,
    val isOk: Boolean,
    val onFix: () -> Unit
) : BindableItem<ItemBatteryGuideStatusBinding>() {

    override fun getLayout(): Int = R.layout.item_battery_guide_status

    override fun initializeViewBinding(view: View): ItemBatteryGuideStatusBinding {
        // missingId is advanced before each lookup, so the exception names the first view that is
        // absent. The lookup order is fixButton, then statusImageView, then statusTextView.
        var missingId = R.id.fixButton
        val fixButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.fixButton)
        if (fixButton != null) {
            missingId = R.id.statusImageView
            val statusImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.statusImageView)
            if (statusImageView != null) {
                missingId = R.id.statusTextView
                val statusTextView = ViewBindings.findChildViewById<TextView>(view, R.id.statusTextView)
                if (statusTextView != null) {
                    // The root must be a LinearLayout, or this cast throws.
                    return ItemBatteryGuideStatusBinding(view as LinearLayout, fixButton, statusImageView, statusTextView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind(viewBinding: ItemBatteryGuideStatusBinding, position: Int) {
        val root = viewBinding.rootView
        val fixBtn = viewBinding.fixButton
        val icon = viewBinding.statusImageView
        viewBinding.statusTextView.setText(textRes)

        // The content description changes with the state, so screen readers announce ok or
        // needs-action rather than only showing an icon.
        if (isOk) {
            icon.setImageResource(R.drawable.ic_guide_check)
            icon.contentDescription = root.context.getString(R.string.battery_guide_status_ok)
            // Both branches set the button's visibility, because a reused row may still show the
            // state from its previous bind.
            fixBtn.visibility = View.GONE
        } else {
            icon.setImageResource(R.drawable.ic_guide_warning)
            icon.contentDescription = root.context.getString(R.string.battery_guide_status_needs_action)
            fixBtn.visibility = View.VISIBLE
            fixBtn.setOnClickListener { onFix() }
        }
    }
}
