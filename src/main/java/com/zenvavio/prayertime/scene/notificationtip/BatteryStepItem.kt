package com.zenvavio.prayertime.scene.notificationtip

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks.SwitchLambda
import com.google.android.material.button.MaterialButton
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.notificationsetting.NotificationTypeClickListener
import databinding.ItemBatteryGuideStepBinding
import guide.GuideStep
import s6.m0_2

class BatteryStepItem(
    val stepNumber: Int,
    val step: GuideStep,
    val appName: String,
    val onAction: SwitchLambda
) : rj.a_2<ItemBatteryGuideStepBinding>() {

    override fun e(): Int = R.layout.item_battery_guide_step

    /**
     * As in the other items, the exception names the first missing view. The root must be a
     * ConstraintLayout.
     */
    override fun q(view: View): ItemBatteryGuideStepBinding {
        var missingId = R.id.actionButton
        val actionButton = m0_2.o<MaterialButton>(view, R.id.actionButton)
        if (actionButton != null) {
            missingId = R.id.numberTextView
            val numberTextView = m0_2.o<TextView>(view, R.id.numberTextView)
            if (numberTextView != null) {
                missingId = R.id.stepTextView
                val stepTextView = m0_2.o<TextView>(view, R.id.stepTextView)
                if (stepTextView != null) {
                    return ItemBatteryGuideStepBinding(view as ConstraintLayout, actionButton, numberTextView, stepTextView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun m(viewBinding: ItemBatteryGuideStepBinding, position: Int) {
        val root = viewBinding.rootView
        val actionBtn = viewBinding.actionButton
        val number = viewBinding.numberTextView
        val text = viewBinding.stepTextView

        // stepNumber arrives already 1-based, so it is shown without adjustment.
        number.text = stepNumber.toString()
        // step.text is a format string resource, and appName fills its format arguments.
        text.text = root.context.getString(step.text, appName)

        val action = step.action
        // Steps without an action hide the button. Both branches set visibility because rows are
        // reused and would otherwise keep a previous step's button.
        if (action == null) {
            actionBtn.visibility = View.GONE
        } else {
            actionBtn.visibility = View.VISIBLE
            actionBtn.setText(action.label)
            actionBtn.setOnClickListener(NotificationTypeClickListener(1, this, action))
        }
    }
}
