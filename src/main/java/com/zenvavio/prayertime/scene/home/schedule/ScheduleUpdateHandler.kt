/*
 * Acts as a one-argument callback whose mode, fixed at construction, decides how an untyped value
 * updates a PrayerScheduleCardItem. Mode 0 loads the day list into the pager and mode 1 sends a
 * method to the ScheduleInteractor. Mode 2 moves the pager, mode 3 syncs the check box and mode 4
 * toggles the method picker. Every other mode shows the method name.
 */
package com.zenvavio.prayertime.scene.home.schedule

import android.view.View
import com.zenvavio.prayertime.model.CalculationMethodEnum
import app.support.AndroidUiHelper

class ScheduleUpdateHandler(
    val mode: Int,
    val card: PrayerScheduleCardItem
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // The list needs at least two entries: index 0 is today and index 1 is tomorrow.
                val list = value as List<DaySchedule>
                card.viewBinding.pageIndicatorViewGroup.visibility = View.VISIBLE
                // The adapter is created once and kept on the card. Later lists only swap both
                // days and call notifyDataSetChanged.
                if (card.adapter == null) {
                    card.adapter = PrayerScheduleAdapter().apply {
                        todaySchedule = list[0]
                        tomorrowSchedule = list[1]
                        onScheduleClick = PrayerScheduleCardItem_setupViewModel(card)
                    }
                    // With only two pages, a limit of 2 keeps both built off screen.
                    card.viewBinding.scheduleViewPager.offscreenPageLimit = 2
                    card.viewBinding.scheduleViewPager.adapter = card.adapter
                } else {
                    card.adapter?.let {
                        it.todaySchedule = list[0]
                        it.tomorrowSchedule = list[1]
                        it.notifyDataSetChanged()
                    }
                }
            }
            1 -> {
                val calculationMethod = value as CalculationMethodEnum
                val scheduleInteractor = card.interactor as ScheduleInteractor
                scheduleInteractor.updateCalculationMethod(calculationMethod)
            }
            2 -> {
                val value = value as Boolean?
                if (card.adapter != null) {
                    if (card.lastChecked != value) {
                        // This is false only when leaving null. For example, null to true gives
                        // b(1, false), then true to false gives b(0, true).
                        val updated = card.lastChecked != null
                        card.lastChecked = value
                        card.viewBinding.scheduleViewPager.b(if (card.lastChecked!!) 1 else 0, updated)
                    }
                }
            }
            3 -> {
                val isChecked = value as Boolean
                val checkBox = card.viewBinding.disableNotificationCheckBox
                checkBox.isChecked = isChecked
            }
            4 -> {
                val showCalculationMethod = value as Boolean
                if (showCalculationMethod) {
                    card.viewBinding.calculationMethodTextView.visibility = View.VISIBLE
                    card.viewBinding.calculationMethodImageView.visibility = View.VISIBLE
                    // A new listener is attached on every show; hiding leaves the last listener
                    // set.
                    card.viewBinding.calculationMethodTextView.setOnClickListener(CalculationMethodClickListener(card))
                } else {
                    card.viewBinding.calculationMethodTextView.visibility = View.GONE
                    card.viewBinding.calculationMethodImageView.visibility = View.GONE
                }
            }
            else -> {
                // Any mode outside 0 to 4 lands here. The value must be a CalculationMethodEnum,
                // whose display name is resolved with the card's activity.
                val calculationMethodEnum = value as CalculationMethodEnum
                card.viewBinding.calculationMethodTextView.text = AndroidUiHelper.getMethodName(calculationMethodEnum, card.activity)
            }
        }
    }
}
