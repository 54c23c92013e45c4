/*
 * Tests each prayer-related alarm through the same path the system takes. fire asks
 * TriggerNotificationAlarmReceiver for the pending intent an alarm would hold, passes its saved
 * intent to the receiver's onReceive, and takes the service start the receiver records. It then
 * runs that service through a ServiceController. Preferences written before firing choose the
 * sound mode, and playable registers the one sound the player may load. Each test then reads the
 * notification posted under an id and checks whether the service stopped itself: modes that play
 * sound keep it running, and notification-only modes end it.
 */
package com.zenvavio.prayertime.service

import com.zenvavio.prayertime.database.selectJakarta
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.zenvavio.prayertime.broadcastreceiver.TriggerNotificationAlarmReceiver
import com.zenvavio.prayertime.module.notification.service.StopNotificationAudioService
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.widget.NextPrayerWidget
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import prayertime.util.PrayerTimeHelper
import widget.WidgetPrefs

/** Each alarm fires as the system delivers it: its broadcast reaches the receiver, which starts the service. */
@RunWith(RobolectricTestRunner::class)
class PrayerNotificationServicesTest {
    /**
     * Robolectric supplies a new application for each test, so preferences written here do not
     * carry over into the next test.
     */
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Every service started through start is kept here, so tearDown can destroy each one and
     * release its player before the next test.
     */
    private val controllers = ArrayList<ServiceController<out Service>>()

    @After
    fun tearDown() {
        controllers.forEach { it.destroy() }
    }

    /** Only the given sound can be played: any other source makes the player throw. */
    private fun playable(uri: String) {
        // MediaInfo takes a duration of 180000 ms and no preparation delay. Without this entry,
        // ShadowMediaPlayer throws when the service sets this data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(uri)), ShadowMediaPlayer.MediaInfo(180_000, 0))
    }

    private fun <T : Service> start(cls: Class<T>, intent: Intent): T {
        // create() runs onCreate before startCommand runs onStartCommand with flags 0 and start id
        // 1, the order the system uses.
        val controller = Robolectric.buildService(cls, intent).create()
        controllers.add(controller)
        controller.startCommand(0, 1)
        return controller.get()
    }

    private fun fire(target: Class<out Service>, extras: Intent.() -> Unit): Service {
        // The pending intent wraps the given service intent, as a scheduled alarm would. Its saved
        // intent is what the alarm would broadcast.
        val alarm = TriggerNotificationAlarmReceiver.createPendingIntent(
            context, Intent(context, target).apply(extras), 1414, System.currentTimeMillis(),
        )
        // onReceive is called directly with the saved intent, standing in for the alarm's
        // delivery.
        TriggerNotificationAlarmReceiver().onReceive(context, shadowOf(alarm).savedIntent)
        val started = shadowOf(context).nextStartedService
        // The receiver must start exactly the target service. A missing start makes
        // nextStartedService null and fails the test here.
        assertEquals(target.name, started.component!!.className)
        return start(target, started)
    }

    private fun firePrayer(kind: String) = fire(TriggerOnPrayerTimeNotificationService::class.java) {
        // Fires the on-time service for a prayer due now, with the long notification flag set.
        putExtra("prayer_kind", kind).putExtra("prayer_datetime", DateTime.now().millis).putExtra("is_long_notification", true)
    }

    /**
     * Reads the notification the shadow recorded under this id.
     */
    private fun posted(id: Int): Notification = shadowOf(notificationManager).getNotification(id)

    @Test
    fun azaanAtPrayerTimeRefreshesTheWidgetsAndPlaysUntilStopped() {
        // commit() writes synchronously, so the service sees FULL_ADZAN for FAJR as soon as it
        // starts.
        context.getSharedPreferences("pray_notification", Context.MODE_PRIVATE).edit().putString("FAJR", "FULL_ADZAN").commit()
        playable("android.resource://com.zenvavio.prayertime/raw/azan_mishaari_fajr")
        // A registered NextPrayer widget id gives the service a widget to refresh. The test
        // expects exactly one update broadcast, and single() fails on zero or on several.
        WidgetPrefs(context).addWidgetId(7, "NextPrayer")

        val service = firePrayer("FAJR")

        val notification = posted(123)
        assertEquals(PrayerTimeHelper.getPrayerName(context, PrayerKindEnum.FAJR), notification.extras.getString(Notification.EXTRA_TITLE))
        val widgetUpdate = shadowOf(context).broadcastIntents.single { it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE }
        assertEquals(NextPrayerWidget::class.java.name, widgetUpdate.component!!.className)
        // While the azaan plays, the service stays running.
        assertFalse(shadowOf(service).isStoppedBySelf)

        // The Stop action starts StopNotificationAudioService, whose event ends the azaan.
        val stop = shadowOf(notification.actions.single().actionIntent).savedIntent
        // The notification must carry exactly one action.
        assertEquals(StopNotificationAudioService::class.java.name, stop.component!!.className)
        start(StopNotificationAudioService::class.java, stop)
        // Running the stop service is enough to make the prayer service stop itself.
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun takbeerIsANotificationOnly() {
        context.getSharedPreferences("pray_notification", Context.MODE_PRIVATE).edit().putString("ASR", "TAKBEER").commit()
        // Selects the location whose name the notification text is expected to contain.
        selectJakarta(context)

        val service = firePrayer("ASR")

        val notification = posted(32434)
        val asr = PrayerTimeHelper.getPrayerName(context, PrayerKindEnum.ASR)
        assertEquals(asr, notification.extras.getString(Notification.EXTRA_TITLE))
        // The text names the time, the prayer and the place.
        assertTrue(notification.extras.getString(Notification.EXTRA_TEXT)!!.matches(Regex("It's \\d{1,2}:\\d\\d.*, time for $asr in Jakarta, Indonesia")))
        // The takbeer sound belongs to the notification channel, not to a media player. That is
        // why no sound is registered as playable and why the service ends at once.
        assertEquals(
            Uri.parse("android.resource://com.zenvavio.prayertime/raw/takbeer"),
            notificationManager.getNotificationChannel(notification.channelId).sound,
        )
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun beforePrayerReminderPostsAndEnds() {
        // The offset preference and the prayer time are both 15 minutes, so the title "15 minutes
        // to" agrees with either source.
        context.getSharedPreferences("before_pray_notification", Context.MODE_PRIVATE).edit()
            .putInt("ASR_MINUTES", 15).putString("ASR", "NOTIFICATION_ONLY").commit()

        val service = fire(TriggerBeforePrayerTimeNotificationService::class.java) {
            putExtra("prayer_kind", "ASR").putExtra("prayer_datetime", DateTime.now().plusMinutes(15).millis)
                .putExtra("is_long_notification", false)
        }

        val notification = posted(32434)
        assertEquals("15 minutes to " + PrayerTimeHelper.getPrayerName(context, PrayerKindEnum.ASR), notification.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun suhoorAlarmRingsBeforeFajr() {
        context.getSharedPreferences("sahoor_minutes", Context.MODE_PRIVATE).edit().putInt("BEFORE_SAHOOR_VALUE", 30).commit()
        // The default alarm ringtone is the only source registered, so the suhoor sound must come
        // from it.
        playable(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString())

        val service = fire(TriggerSuhoorTimeNotificationService::class.java) {
            putExtra("fajr_datetime", DateTime.now().plusMinutes(30).millis)
        }

        val notification = posted(123)
        assertEquals("Suhoor", notification.extras.getString(Notification.EXTRA_TITLE))
        // The suhoor notification must carry a delete intent, and its service keeps running.
        assertNotNull(notification.deleteIntent)
        assertFalse(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun imsakPostsItsReminder() {
        // Imsak needs no preference: only the time extra and the notification flag are passed.
        val service = fire(TriggerImsakTimeNotificationService::class.java) {
            putExtra("imsak_datetime", DateTime.now().millis).putExtra("is_long_notification", false)
        }

        val notification = posted(32434)
        assertEquals("Imsak", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("It's time for imsak", notification.extras.getString(Notification.EXTRA_TEXT))
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
