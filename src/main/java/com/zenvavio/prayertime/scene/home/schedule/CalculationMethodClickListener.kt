package com.zenvavio.prayertime.scene.home.schedule

import android.view.View
import ui.calculation.CalculationMethodSheet
import com.zenvavio.prayertime.model.CalculationMethodEnum

class CalculationMethodClickListener(
    val card: PrayerScheduleCardItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null current method fails this cast.
        val selected = card.viewModel.prayerCalculationMethod.d() as CalculationMethodEnum
        val id = "french_calculation"
        // The picked method comes back through mode 1, which hands it to the interactor.
        CalculationMethodSheet(selected, ScheduleUpdateHandler(1, card)).p(card.activity.supportFragmentManager, id)
    }
}
