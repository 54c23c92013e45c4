package com.zenvavio.prayertime.scene.notificationsetting

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime
import com.zenvavio.prayertime.scene.home.schedule.PrayerScheduleCardItem
import com.zenvavio.prayertime.scene.home.view.HomeActivity
import notification.prefs.PrayerNotificationSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J20: a tap on a prayer of the home screen's schedule card opens its notification sheet; a type
 * tapped on the sheet's on-time card is saved where the alarms read it.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingBottomSheetFragmentTest {

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun choosingTakbeerForAsrIsSavedWhereTheAlarmsReadIt() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        PrayerScheduleCardItem(activity, activity.scheduleHelper, activity.scheduleFormatter)
            .onPrayerItemClicked(PrayerKindEnum.ASR.name)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager
            .findFragmentByTag("notification_setting") as NotificationSettingBottomSheetFragment
        // Asr gets the on-time card and the before-prayer card.
        waitUntil { sheet.viewBinding.cardContainer.childCount == 2 }

        val onTimeRows = sheet.viewBinding.cardContainer.getChildAt(0)
            .findViewById<LinearLayout>(R.id.soundOptionContainer)!!
        val takbeer = activity.getString(R.string.prayer_time_notification_takbeer)
        val row = (0 until onTimeRows.childCount).map { onTimeRows.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.titleTextView)!!.text.toString() == takbeer }
        row.performClick()

        val saved = PrayerTime().apply { kind = PrayerKindEnum.ASR }
        waitUntil {
            PrayerNotificationSettings(activity).applyNotificationType(saved)
            saved.notificationType == NotificationType.TAKBEER
        }
        assertEquals(NotificationType.TAKBEER, saved.notificationType)
    }
}
