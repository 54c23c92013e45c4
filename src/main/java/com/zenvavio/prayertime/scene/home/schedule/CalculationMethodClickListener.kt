/*
 * Opens a FrenchCalculationBottomSheetFragment preselected with the view model's current
 * calculation method when clicked. The method picked in the sheet is passed to the card's
 * ScheduleInteractor through updateCalculationMethod.
 */
package com.zenvavio.prayertime.scene.home.schedule

import android.view.View
import com.zenvavio.prayertime.scene.home.frenchmethods.FrenchCalculationBottomSheetFragment
import com.zenvavio.prayertime.model.CalculationMethodEnum

class CalculationMethodClickListener(
    val card: PrayerScheduleCardItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The cast throws if the view model holds null or a value that is not an enum constant.
        val selected = card.viewModel.calculationMethod.value as CalculationMethodEnum
        val id = "french_calculation"
        FrenchCalculationBottomSheetFragment(selected) { method ->
            (card.interactor as ScheduleInteractor).updateCalculationMethod(method)
        }.show(card.host.supportFragmentManager, id)
    }
}
