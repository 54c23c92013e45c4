/*
 * Tests the notification sheet for one prayer, opened from the home's schedule card, and reads the
 * outcome back through PrayerNotificationSettings. openSheet runs the card's prayer click
 * directly, idles, finds the sheet by tag and waits until its card container has children. One
 * test switches the on-time card off and on and expects NONE, then the earlier TAKBEER. The other
 * picks Takbeer for Asr, then turns on the before-prayer card and expects Asr reminder alarms to
 * appear in the shadow AlarmManager.
 */
package com.zenvavio.prayertime.scene.notificationsetting

import com.zenvavio.prayertime.database.selectJakarta
import com.zenvavio.idleMainLooperUntil
import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime
import com.zenvavio.prayertime.scene.home.schedule.PrayerScheduleCardItem
import com.zenvavio.prayertime.scene.home.view.HomeActivity
import com.zenvavio.prayertime.service.TriggerBeforePrayerTimeNotificationService
import notification.prefs.PrayerNotificationSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/**
 * J20: a tap on a prayer of the home screen's schedule card opens its notification sheet; a type
 * tapped on the sheet's on-time card is saved where the alarms read it, and turning the
 * before-prayer card on sets the prayer's reminders.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingBottomSheetFragmentTest {

    /**
     * The result is asserted, so a condition that never holds within 10 s fails the test here
     * rather than at a later, less clear assert.
     */
    private fun waitUntil(condition: () -> Boolean) {
        assertTrue(idleMainLooperUntil(10000, condition = condition))
    }

    private fun openSheet(activity: HomeActivity, kind: PrayerKindEnum): NotificationSettingBottomSheetFragment {
        // A new card item is built on the activity's own schedule helper and formatter, and its
        // click is called with the enum's name. No feed layout is needed.
        PrayerScheduleCardItem(activity, activity.scheduleHelper, activity.scheduleFormatter)
            .onPrayerItemClicked(kind.name)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager
            .findFragmentByTag("notification_setting") as NotificationSettingBottomSheetFragment
        waitUntil { sheet.viewBinding.cardContainer.childCount > 0 }
        return sheet
    }

    /**
     * A fresh PrayerTime carries only the kind. applyNotificationType fills in its
     * notificationType from storage, so the result is whatever is currently saved for that prayer.
     */
    private fun savedType(activity: HomeActivity, kind: PrayerKindEnum): NotificationType =
        PrayerTime().apply { this.kind = kind }.also { PrayerNotificationSettings(activity).applyNotificationType(it) }
            .notificationType

    @Test
    fun turningThePrayerOffStoresNoneAndTurningItOnRestoresTheLastType() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // TAKBEER is saved before the sheet opens, so the on-time switch starts checked and there
        // is a type to restore later.
        PrayerNotificationSettings(activity).saveNotificationType(
            PrayerTime().apply { kind = PrayerKindEnum.MAGHRIB; notificationType = NotificationType.TAKBEER })
        val onTimeSwitch = openSheet(activity, PrayerKindEnum.MAGHRIB).viewBinding.cardContainer.getChildAt(0)
            .findViewById<CompoundButton>(R.id.activeSwitch)!!
        assertTrue(onTimeSwitch.isChecked)

        onTimeSwitch.performClick()
        // The save happens asynchronously, so the test polls until switching off stores NONE.
        waitUntil { savedType(activity, PrayerKindEnum.MAGHRIB) == NotificationType.NONE }
        onTimeSwitch.performClick()
        // Switching back on must bring back TAKBEER, the type saved before, not some other type.
        waitUntil { savedType(activity, PrayerKindEnum.MAGHRIB) == NotificationType.TAKBEER }
    }

    @Test
    fun choicesAreSavedWhereTheAlarmsReadThemAndSetTheReminders() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The user's chosen place, as the location picker stores it.
        selectJakarta(activity)
        // The shadow AlarmManager reports exact alarms as allowed, which is the state in which
        // this test expects reminders to be set.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)

        val sheet = openSheet(activity, PrayerKindEnum.ASR)
        // Asr gets the on-time card and the before-prayer card.
        waitUntil { sheet.viewBinding.cardContainer.childCount == 2 }

        val onTimeRows = sheet.viewBinding.cardContainer.getChildAt(0)
            .findViewById<LinearLayout>(R.id.soundOptionContainer)!!
        val takbeer = activity.getString(R.string.prayer_time_notification_takbeer)
        // The row is found by comparing its title with the Takbeer string; single() fails if no
        // row or several rows match.
        val row = (0 until onTimeRows.childCount).map { onTimeRows.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.titleTextView)!!.text.toString() == takbeer }
        row.performClick()

        waitUntil { savedType(activity, PrayerKindEnum.ASR) == NotificationType.TAKBEER }

        val alarms = shadowOf(activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Each call reads the scheduled alarms again and keeps the intents whose service_class
        // extra names the before-prayer service and whose prayer_kind is "ASR". This lets the wait
        // below poll it.
        fun asrReminders() = alarms.scheduledAlarms.map { shadowOf(it.operation).savedIntent }.filter {
            it.getStringExtra("service_class") == TriggerBeforePrayerTimeNotificationService::class.java.name &&
                it.getStringExtra("prayer_kind") == "ASR"
        }
        // There are no Asr reminders before the switch, so any that appear later come from turning
        // on the before-prayer card.
        assertEquals(0, asrReminders().size)
        // Child 1 is the before-prayer card; child 0 is the on-time card used above.
        sheet.viewBinding.cardContainer.getChildAt(1).findViewById<CompoundButton>(R.id.activeSwitch)!!.performClick()
        // The alarms are set again a moment after the last change.
        waitUntil { asrReminders().isNotEmpty() }
    }
}
