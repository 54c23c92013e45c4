/*
 * Holds the observable schedule state. The presenter fills scheduleList, turnOffAllNotifications,
 * calculationMethod and showCalculationMethod through postValue, and observers read them. The
 * nested PrayerTime and DaySchedule classes give the shape of the rows and days in scheduleList.
 */
package com.zenvavio.prayertime.scene.home.schedule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hadilq.liveevent.LiveEvent
import com.zenvavio.prayertime.model.CalculationMethodEnum
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import javax.inject.Inject

class ScheduleViewModel @Inject constructor() : ViewModel() {

    val scheduleList = MutableLiveData<List<DaySchedule>>()

    val turnOffAllNotifications = MutableLiveData<Boolean>()

    val calculationMethod = MutableLiveData<CalculationMethodEnum>()

    /**
     * A LiveEvent rather than a MutableLiveData, unlike the other fields.
     */
    val showCalculationMethod = LiveEvent<Boolean>()

    // What the schedule card observes: the two days' rows, whether the pager moves to tomorrow,
    // the turn-off-all check and the calculation-method label's visibility.
    val schedules = MutableLiveData<List<com.zenvavio.prayertime.scene.home.schedule.DaySchedule>>()

    val disabledState = MutableLiveData<Boolean>()

    val checkedState = MutableLiveData<Boolean>()

    val settingsVisibility = MutableLiveData<Boolean>()

    /**
     * A plain class, not a data class, so two rows with equal fields are not equal by equals.
     */
    class PrayerTime(
        val kind: String,
        val name: String,
        val time: String,
        val notificationOn: Boolean,
        val bold: Boolean,
        val textColorInt: Int,
        val notificationType: NotificationType,
    )

    class DaySchedule(
        val dayName: String,
        val date: String,
        val prayers: List<PrayerTime>
    )

}
