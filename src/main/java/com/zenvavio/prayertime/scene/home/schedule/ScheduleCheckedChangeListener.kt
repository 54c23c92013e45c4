/*
 * Passes the disable checkbox's new state to the interactor. Checking it turns off all
 * notifications, and unchecking it passes false.
 */
package com.zenvavio.prayertime.scene.home.schedule

import android.widget.CompoundButton

class ScheduleCheckedChangeListener(
        val cardItem: PrayerScheduleCardItem
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        (cardItem.interactor as ScheduleInteractor).turnOffAllNotifications(isChecked)
    }
}
