/*
 * Opens the notification settings screen for one prayer, passing that prayer kind's value in the
 * Intent.
 */
package com.zenvavio.prayertime.scene.home.schedule

import android.content.Context
import android.content.Intent

import com.zenvavio.prayertime.activity.PrayerNotificationSettingActivity
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum

import javax.inject.Inject

class ScheduleNavigator @Inject constructor(private val context: Context) : ScheduleContract.Navigator {

    override fun goToPrayerNotificationSettings(prayerKindEnum: PrayerKindEnum) {
        val intent = Intent(context, PrayerNotificationSettingActivity::class.java)
        // Stores the enum's value property, not its name, under the "prayer_kind" key.
        intent.putExtra("prayer_kind", prayerKindEnum.value)
        context.startActivity(intent)
    }

}
