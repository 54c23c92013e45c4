/*
 * Forwards each change of the disable-notification check box to the card's ScheduleInteractor as
 * turnOffAllNotifications(isChecked).
 */
package com.zenvavio.prayertime.scene.home.schedule

import android.widget.CompoundButton

class DisableNotificationListener(
    val card : PrayerScheduleCardItem
) : CompoundButton.OnCheckedChangeListener{

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val scheduleInteractor = card.interactor as ScheduleInteractor
        scheduleInteractor.turnOffAllNotifications(isChecked)
    }
}
