/*
 * Drives the prayer notification settings screen under Robolectric and checks what it writes to
 * preferences. Each test builds HomeActivity and asks ScheduleNavigator to open the Asr settings.
 * It then takes the started intent from the home activity's shadow to build the settings activity.
 * Lists and spinners fill asynchronously, so the tests loop the main looper through waitUntil
 * before reading them.
 */
package com.zenvavio.prayertime.activity

import com.zenvavio.idleMainLooperUntil
import android.content.Context
import android.widget.ListView
import android.widget.Spinner
import androidx.viewpager.widget.ViewPager
import app.notification.NotificationOption
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.database.NotificationSettingsRepository
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime
import com.zenvavio.prayertime.scene.home.schedule.ScheduleNavigator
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
 * J21: the schedule's navigator opens the tabbed notification settings of a prayer; a type chosen
 * on the on-time tab is saved where the alarms read it and is marked again when the screen reopens.
 */
@RunWith(RobolectricTestRunner::class)
class PrayerNotificationSettingActivityTest {

    /**
     * Fails the test unless the condition holds within five seconds of idling the main looper,
     * pausing 20 ms between rounds.
     */
    private fun waitUntil(condition: () -> Boolean) {
        assertTrue(idleMainLooperUntil(5000, condition = condition))
    }

    /**
     * Searches for the on-time list inside the pager's views and returns only once its adapter has
     * at least one option, since the options arrive after setup.
     */
    private fun onTimeList(activity: PrayerNotificationSettingActivity): ListView {
        val list = activity.findViewById<ViewPager>(R.id.prayer_time_notif_setting_viewpager)!!
            .findViewById<ListView>(R.id.prayer_notification_listview)!!
        waitUntil { list.adapter != null && list.adapter.count > 0 }
        return list
    }

    @Test
    fun onTimeChoiceIsSavedForTheAlarmsAndShownAgain() {
        // The graph builds the navigator on the home activity.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // This only starts an activity from home; Robolectric records the intent instead of
        // launching it, and the next line takes it.
        ScheduleNavigator(home).goToPrayerNotificationSettings(PrayerKindEnum.ASR)
        val intent = shadowOf(home).nextStartedActivity
        val activity = Robolectric.buildActivity(PrayerNotificationSettingActivity::class.java, intent)
            .setup().get()
        // Asr has the on-time and the before-prayer tabs.
        val pager = activity.findViewById<ViewPager>(R.id.prayer_time_notif_setting_viewpager)!!
        // The titles are compared in pager order, so an added or reordered tab fails the check.
        assertEquals(listOf(activity.getString(R.string.prayer_time_on_prayer_time),
            activity.getString(R.string.prayer_time_before_prayer_time)),
            (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })

        val list = onTimeList(activity)
        // Picks the takbeer row by its option type rather than a fixed position, then clicks it
        // with that position as both position and id.
        val takbeer = (0 until list.adapter.count)
            .first { (list.adapter.getItem(it) as NotificationOption).type == NotificationType.TAKBEER }
        list.performItemClick(list.getChildAt(takbeer), takbeer, takbeer.toLong())

        // A fresh Asr PrayerTime passed through applyNotificationType carries the type read back
        // from storage; TAKBEER there means the click was saved.
        val saved = PrayerTime().apply { kind = PrayerKindEnum.ASR }
        PrayerNotificationSettings(home).applyNotificationType(saved)
        assertEquals(NotificationType.TAKBEER, saved.notificationType)

        // A second instance built from the same intent reads the choice back, and exactly one
        // enabled option, TAKBEER, must be marked.
        val reopened = Robolectric.buildActivity(PrayerNotificationSettingActivity::class.java, intent)
            .setup().get()
        val options = onTimeList(reopened).adapter
        val marked = (0 until options.count).map { options.getItem(it) as NotificationOption }
            .filter { it.enabled }.map { it.type }
        assertEquals(listOf(NotificationType.TAKBEER), marked)
    }

    @Test
    fun leadTimeChangedWhileAllAreTurnedOffKeepsTheSavedAlarm() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Seeds the before_pray_notification file: Asr is set to ALARM, 10 minutes ahead, with a
        // chosen alarm sound URI.
        val saved = home.getSharedPreferences("before_pray_notification", Context.MODE_PRIVATE)
        saved.edit().putInt("ASR_MINUTES", 10).putString("ASR", NotificationType.ALARM.value)
            .putString("ASR_ALARM", "content://media/alarm/7").commit()
        // Every notification is turned off before the screen opens; this is the state under test.
        NotificationSettingsRepository(home).updateTurnOffAllNotificationStatus(true)
        ScheduleNavigator(home).goToPrayerNotificationSettings(PrayerKindEnum.ASR)
        val activity = Robolectric.buildActivity(PrayerNotificationSettingActivity::class.java,
            shadowOf(home).nextStartedActivity).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.prayer_time_notif_setting_viewpager)!!
        // The before-prayer tab is page 1, and its spinner is looked up only after the pager moves
        // there.
        pager.currentItem = 1
        val spinner = pager.findViewById<Spinner>(R.id.prayer_time_before_prayer_select_time_spinner)!!
        // The user picks 5 minutes; only the lead time is saved, not the NONE the switch shows.
        spinner.setSelection(2)
        // Position 2 is taken as the 5-minute entry; the save lands after the selection is
        // handled, so it is awaited.
        waitUntil { saved.getInt("ASR_MINUTES", 0) == 5 }
        // The type and the alarm sound must stay as seeded, so ASR_MINUTES is the only value that
        // changed.
        assertEquals(NotificationType.ALARM.value, saved.getString("ASR", null))
        assertEquals("content://media/alarm/7", saved.getString("ASR_ALARM", null))
    }
}
