/*
 * Shows one numbered manual step as a list row: its number, its text with appName filled in, and
 * an optional action button. The button reports the step's GuideAction through onAction, and the
 * host decides which screen to open. The view lookup fails fast with an exception that names the
 * first missing child view.
 */
package com.zenvavio.prayertime.scene.notificationtip

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.tips.GuideAction
import databinding.ItemBatteryGuideStepBinding
import guide.GuideStep
import androidx.viewbinding.ViewBindings
import com.xwray.groupie.viewbinding.BindableItem

class BatteryStepItem(
    val stepNumber: Int,
    val step: GuideStep,
    val appName: String,
    val onAction: (GuideAction) -> Unit
) : BindableItem<ItemBatteryGuideStepBinding>() {

    override fun getLayout(): Int = R.layout.item_battery_guide_step

    /**
     * The lookup order is actionButton, then numberTextView, then stepTextView. missingId follows
     * that order so the error names the absent view, and the root must be a ConstraintLayout.
     */
    override fun initializeViewBinding(view: View): ItemBatteryGuideStepBinding {
        var missingId = R.id.actionButton
        val actionButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.actionButton)
        if (actionButton != null) {
            missingId = R.id.numberTextView
            val numberTextView = ViewBindings.findChildViewById<TextView>(view, R.id.numberTextView)
            if (numberTextView != null) {
                missingId = R.id.stepTextView
                val stepTextView = ViewBindings.findChildViewById<TextView>(view, R.id.stepTextView)
                if (stepTextView != null) {
                    return ItemBatteryGuideStepBinding(view as ConstraintLayout, actionButton, numberTextView, stepTextView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind(viewBinding: ItemBatteryGuideStepBinding, position: Int) {
        val root = viewBinding.rootView
        val actionBtn = viewBinding.actionButton
        val number = viewBinding.numberTextView
        val text = viewBinding.stepTextView

        // stepNumber is shown as given. The host passes 1-based numbers, so the first step shows
        // "1".
        number.text = stepNumber.toString()
        // step.text is a string resource whose format argument is filled with appName. For
        // example, "Open %1$s settings" becomes "Open " followed by the app's name and "
        // settings".
        text.text = root.context.getString(step.text, appName)

        val action = step.action
        // A step with no action is text only, so the button is hidden. A reused row therefore
        // never keeps an earlier step's button.
        if (action == null) {
            actionBtn.visibility = View.GONE
        } else {
            actionBtn.visibility = View.VISIBLE
            actionBtn.setText(action.label)
            // The listener captures the non-null local action, not step.action.
            actionBtn.setOnClickListener { onAction(action) }
        }
    }
}
