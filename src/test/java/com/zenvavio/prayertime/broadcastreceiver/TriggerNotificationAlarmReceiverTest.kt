/*
 * Checks that the alarm broadcast built by TriggerNotificationAlarmReceiver.createPendingIntent,
 * once delivered back to the receiver, starts the service named in the wrapped intent with the
 * same action and extras, and leaves a wake lock held. The test calls onReceive itself with the
 * PendingIntent's saved intent instead of waiting for AlarmManager to fire.
 */
package com.zenvavio.prayertime.broadcastreceiver

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.zenvavio.prayertime.service.TriggerOnPrayerTimeNotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager

@RunWith(RobolectricTestRunner::class)
class TriggerNotificationAlarmReceiverTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun firedAlarmStartsTheServiceItNamesWithItsPayload() {
        val triggerAt = System.currentTimeMillis()
        val serviceIntent = Intent(context, TriggerOnPrayerTimeNotificationService::class.java)
            .setAction("com.zenvavio.prayertime.trigger_prayer_notificationASR")
            .putExtra("prayer_kind", "ASR").putExtra("prayer_datetime", triggerAt)
        val alarm = TriggerNotificationAlarmReceiver.createPendingIntent(context, serviceIntent, 1414, triggerAt)

        // What AlarmManager delivers when the alarm goes off.
        assertTrue(shadowOf(alarm).isBroadcast)
        TriggerNotificationAlarmReceiver().onReceive(context, shadowOf(alarm).savedIntent)

        val started = shadowOf(context).nextStartedService
        assertEquals(TriggerOnPrayerTimeNotificationService::class.java.name, started.component!!.className)
        assertEquals(serviceIntent.action, started.action)
        assertEquals("ASR", started.getStringExtra("prayer_kind"))
        // A default of 0 would fail this check, so the long extra must survive the round trip
        // through the broadcast unchanged.
        assertEquals(triggerAt, started.getLongExtra("prayer_datetime", 0))
        // service_class is the extra the alarm broadcast uses to name its target service; it must
        // not be passed on to the service itself.
        assertFalse(started.hasExtra("service_class"))
        // The CPU stays awake until the service releases the lock.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)
    }
}
