/*
 * Tests how prayer alarms are scheduled in three ways: through the service started from the app,
 * through the boot receiver and its WorkManager job, and by calling PrayerAlarmManager.generate()
 * directly. The direct calls use fake calculation and location services that give fixed prayer
 * times in Jakarta. The Joda clock is fixed at 10:00 on 2 March 2026 before each test and released
 * after it. Each alarm is a broadcast to TriggerNotificationAlarmReceiver whose service_class
 * extra names the notification service, so the helpers group and filter alarms by that name. The
 * checks cover which days and kinds are set, the before-prayer, imsak and suhoor alarms, and the
 * alarm types used.
 */
package com.zenvavio.prayertime.module.notification.service

import com.zenvavio.prayertime.database.selectJakarta
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.util2.PrayerUtils
import com.zenvavio.prayertime.broadcastreceiver.BootReceiver
import com.zenvavio.prayertime.broadcastreceiver.TriggerNotificationAlarmReceiver
import com.zenvavio.prayertime.module.generalsetting.service.DisplaySettingsService
import com.zenvavio.prayertime.module.location.entity.ScheduleLocation
import com.zenvavio.prayertime.module.location.service.LocationCacheService
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerCalculationService
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerOffsetsService
import com.zenvavio.prayertime.service.CreateNextPrayerAlarmService
import com.zenvavio.prayertime.service.TriggerBeforePrayerTimeNotificationService
import com.zenvavio.prayertime.service.TriggerImsakTimeNotificationService
import com.zenvavio.prayertime.service.TriggerOnPrayerTimeNotificationService
import com.zenvavio.prayertime.service.TriggerSuhoorTimeNotificationService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class PrayerAlarmManagerTest {
    private val zone = DateTimeZone.forID("Asia/Jakarta")
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    // Monday 2 March 2026, 10:00 at the location.
    private val now = DateTime(2026, 3, 2, 10, 0, zone)

    /** Fixed times: Fajr 04:30, Sunrise 05:45, Dhuhr 12:00, Asr 15:15, Maghrib 18:00, Isha 19:15; Dhuha 20 minutes after sunrise. */
    private val calculation = object : PrayerCalculationService {
        // Each time is that many minutes after the date's local midnight in the location's zone;
        // for example, Asr at 15 × 60 + 15 = 915 minutes is 15:15. The same times come back for
        // every date.
        override suspend fun calculatePrayerTimes(scheduleLocation: ScheduleLocation, date: LocalDate): List<PrayerTime> =
            listOf(
                PrayerKindEnum.FAJR to 4 * 60 + 30, PrayerKindEnum.SUNRISE to 5 * 60 + 45,
                PrayerKindEnum.DHUHR to 12 * 60, PrayerKindEnum.ASR to 15 * 60 + 15,
                PrayerKindEnum.MAGHRIB to 18 * 60, PrayerKindEnum.ISHAA to 19 * 60 + 15,
            ).map { (kind, minutes) ->
                PrayerTime().apply {
                    this.kind = kind
                    time = date.toDateTimeAtStartOfDay(scheduleLocation.timeZone).plusMinutes(minutes)
                }
            }

        // Dhuha is sunrise plus 20 minutes, so 06:05 each day.
        override suspend fun calculateDhuhaTime(scheduleLocation: ScheduleLocation, sunrise: DateTime): DateTime =
            sunrise.plusMinutes(20)
    }

    /**
     * The fake always returns Jakarta with no coordinates set and reports automatic rather than
     * manual location.
     */
    private val location = object : ScheduleLocationService {
        override suspend fun getScheduleLocation(forceRefresh: Boolean): ScheduleLocation? =
            ScheduleLocation.Builder().countryCode("ID").timeZone(zone).locationName("Jakarta").build()
        override suspend fun fetchLastScheduleLocation(): ScheduleLocation? = getScheduleLocation(false)
        override suspend fun setUsingAutomaticLocation() {}
        override suspend fun isUsingManualLocation(): Boolean = false
    }

    /**
     * A dynamic proxy whose every call throws, including toString and equals, so the test fails at
     * once if generate() uses a dependency these scenarios should not need.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> throw UnsupportedOperationException() } as T

    /** Runs generate() the way the worker does, off the main thread, while the main looper turns. */
    private fun generate() {
        val manager = PrayerAlarmManager(
            context, unused<PrayerOffsetsService>(), unused<LocationCacheService>(), calculation, location, unused<DisplaySettingsService>(),
        )
        // generate() runs on the IO dispatcher while this thread keeps idling the main looper, so
        // any work it posts to the main thread can run; the loop ends once the job completes,
        // whether it succeeded or failed.
        val job = GlobalScope.async(Dispatchers.IO) { manager.generate() }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // await rethrows any exception from generate(), so a failure inside it fails the test.
        runBlocking { job.await() }
    }

    private fun scheduled() = shadowOf(alarmManager).scheduledAlarms

    /**
     * Fails the test unless the alarm's PendingIntent targets the receiver, and returns the
     * service class carried in the intent; the !! fails if that extra is absent.
     */
    private fun targetOf(alarm: ShadowAlarmManager.ScheduledAlarm): String {
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals(TriggerNotificationAlarmReceiver::class.java.name, intent.component!!.className)
        return intent.getStringExtra("service_class")!!
    }

    private fun onTime() = scheduled().filter { targetOf(it) == TriggerOnPrayerTimeNotificationService::class.java.name }

    /** Turns the main looper until the alarms stop changing (the scheduling pass hops between threads). */
    private fun settle() {
        // count holds the previous round's alarm count, and stable counts the rounds in a row in
        // which that count stayed the same and was above zero. The loop ends after 20 such rounds
        // or 1500 rounds in all, and does not fail on its own.
        var count = -1
        var stable = 0
        var rounds = 0
        while (stable < 20 && rounds++ < 1500) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            val n = scheduled().size
            if (n > 0 && n == count) stable++ else stable = 0
            count = n
        }
    }

    @Before
    fun setUp() {
        // WorkManager keeps its instance in statics, bound to the application of an earlier test.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        // Joda-Time's current time is pinned to now for the code under test, and tearDown releases
        // it so other tests see the system clock.
        DateTimeUtils.setCurrentMillisFixed(now.millis)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    @After
    fun tearDown() {
        DateTimeUtils.setCurrentMillisSystem()
    }

    @Test
    fun theAlarmServiceSchedulesTheComingPrayersOfTheSavedLocation() {
        selectJakarta(context)

        // How the home screen and the settings start it.
        PrayerUtils.startNextPrayerAlarmService(context)
        val started = shadowOf(context as Application).nextStartedService
        Robolectric.buildService(CreateNextPrayerAlarmService::class.java, started).create().startCommand(0, 1)
        settle()

        // Today's Dhuhr (about noon in Jakarta) is the first alarm; the rest of today's prayers, two
        // more days of them with Dhuha, and nothing already past.
        val first = onTime().minByOrNull { it.triggerAtTime }!!
        assertEquals("DHUHR", shadowOf(first.operation).savedIntent.getStringExtra("prayer_kind"))
        // This path does not use the fixed times above, so Dhuhr is only checked to fall within
        // half an hour of noon.
        assertTrue(DateTime(first.triggerAtTime, zone).minuteOfDay in 11 * 60 + 30..12 * 60 + 30)
        assertEquals(4 + 7 + 7, onTime().size)
        assertTrue(scheduled().all { it.triggerAtTime > now.millis })
    }

    @Test
    fun bootEnqueuesTheAlarmWorkerWhichSchedulesThePrayers() {
        selectJakarta(context)

        BootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        // Exactly one work entry must exist under the unique name the receiver uses.
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("create_prayer_alarm").get().size)
        settle()
        assertEquals(4 + 7 + 7, onTime().size)
    }

    @Test
    fun onlyComingPrayersOfFourDaysFromYesterdayAreSet() {
        generate()

        // Yesterday and this morning are past: Dhuhr, Asr, Maghrib, Isha today, then six prayers and
        // Dhuha on each of the next two days.
        assertEquals(4 + 7 + 7, onTime().size)
        // With the clock at 10:00, today's Fajr 04:30, Sunrise 05:45 and Dhuha 06:05 are past, so
        // the first alarm is today's 12:00 Dhuhr and the last is Isha at 19:15 two days later.
        assertEquals(DateTime(2026, 3, 2, 12, 0, zone).millis, onTime().minOf { it.triggerAtTime })
        assertEquals(DateTime(2026, 3, 4, 19, 15, zone).millis, onTime().maxOf { it.triggerAtTime })
        // Nothing before, suhoor or imsak without their settings.
        assertEquals(onTime().size, scheduled().size)
    }

    @Test
    fun beforePrayerAndImsakFollowTheirSettings() {
        // Asr gets a notification 15 minutes ahead: 15:15 − 15 = 15:00 on 2, 3 and 4 March, and
        // today's 15:00 still lies after 10:00.
        context.getSharedPreferences("before_pray_notification", Context.MODE_PRIVATE).edit()
            .putInt("ASR_MINUTES", 15).putString("ASR", "NOTIFICATION_ONLY").commit()
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("show_imsak2", true).commit()
        context.getSharedPreferences("imsak_minutes", Context.MODE_PRIVATE).edit().putInt("IMSAK_SEL_DAY", 2).commit()

        generate()

        val byService = scheduled().groupBy { targetOf(it) }
        val before = byService[TriggerBeforePrayerTimeNotificationService::class.java.name]!!.map { it.triggerAtTime }.sorted()
        assertEquals((2..4).map { DateTime(2026, 3, it, 15, 0, zone).millis }, before)
        // Every day, ten minutes before each coming Fajr.
        val imsak = byService[TriggerImsakTimeNotificationService::class.java.name]!!.map { it.triggerAtTime }.sorted()
        // Fajr 04:30 minus ten minutes gives 04:20; on 2 March that is already past, so only 3 and
        // 4 March remain.
        assertEquals((3..4).map { DateTime(2026, 3, it, 4, 20, zone).millis }, imsak)
    }

    @Test
    fun suhoorOnlyBeforeAMondayOrThursdayFajr() {
        DateTimeUtils.setCurrentMillisFixed(DateTime(2026, 3, 4, 22, 0, zone).millis) // Wednesday night
        context.getSharedPreferences("sahoor_minutes", Context.MODE_PRIVATE).edit()
            .putInt("BEFORE_SAHOOR_SEL_DAY", 1).putInt("BEFORE_SAHOOR_VALUE", 30).commit()

        generate()

        // Of Thursday 5 and Friday 6 March, only Thursday qualifies.
        val suhoor = scheduled().filter { targetOf(it) == TriggerSuhoorTimeNotificationService::class.java.name }
        // Fajr 04:30 less the 30 minutes stored as BEFORE_SAHOOR_VALUE gives 04:00 on Thursday 5
        // March.
        assertEquals(listOf(DateTime(2026, 3, 5, 4, 0, zone).millis), suhoor.map { it.triggerAtTime })
    }

    @Test
    fun alarmTypeUsesTheAlarmClockAndAllIsWindowedWhenExactIsNotAllowed() {
        context.getSharedPreferences("pray_notification", Context.MODE_PRIVATE).edit().putString("MAGHRIB", "ALARM").commit()

        generate()
        val maghrib = onTime().first { shadowOf(it.operation).savedIntent.getStringExtra("prayer_kind") == "MAGHRIB" }
        // A non-null alarmClockInfo means the alarm was set as an alarm clock; every other alarm
        // must be exact, with a zero window, and allowed while idle.
        assertTrue(maghrib.alarmClockInfo != null)
        assertTrue(scheduled().filter { it.alarmClockInfo == null }.all { it.windowLengthMs == 0L && it.isAllowWhileIdle })

        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        // For this check to hold, none of the exact alarms from the first pass may remain in the
        // shadow's list after the second.
        generate()
        // Every alarm is set again, now in a ten-minute window.
        assertTrue(scheduled().all { it.alarmClockInfo == null && it.windowLengthMs == 600_000L })
    }
}
