/*
 * Turns computed prayer times for a four-day window into Android alarms that start the on-time,
 * before-prayer, suhoor, imsak and dhuha notification services. generate reads the schedule
 * location and passes it to createAlarm. createAlarm gets per-day times from
 * calculatePrayerTimesForDays and, for each prayer, applies the stored notification type, records
 * it with AlarmTimeCollector and sets alarms through schedulePrayerAlarm and scheduleAlarm. Before
 * any alarm is set, cancelExistingAlarm and AlarmManager.cancel remove a pending one with the same
 * request code and intent, so a rerun replaces matching earlier alarms. Alarms whose fire time has
 * passed are cancelled but not set again.
 */
package com.zenvavio.prayertime.module.notification.service

import alarmtime.AlarmTimeCollector
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.preference.PreferenceManager
import com.google.android.gms.location.LocationServices
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.broadcastreceiver.TriggerNotificationAlarmReceiver
import com.zenvavio.prayertime.model.SuhoorTime
import com.zenvavio.prayertime.module.generalsetting.service.DisplaySettingsService
import com.zenvavio.prayertime.module.location.entity.ScheduleLocation
import com.zenvavio.prayertime.module.location.service.LocationCacheService
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService
import com.zenvavio.prayertime.module.notification.entity.AlarmActiveDaysEnum
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import com.zenvavio.prayertime.module.notification.repository.impl.ImsakNotificationRepositoryImpl
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerCalculationService
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerOffsetsService
import com.zenvavio.prayertime.scene.home.view.HomeActivity
import com.zenvavio.prayertime.service.TriggerBeforePrayerTimeNotificationService
import com.zenvavio.prayertime.service.TriggerImsakTimeNotificationService
import com.zenvavio.prayertime.service.TriggerOnPrayerTimeNotificationService
import com.zenvavio.prayertime.service.TriggerSuhoorTimeNotificationService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notification.prefs.PrayerNotificationSettings
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import reminder.ReminderSettings
import timber.log.Timber

/**
 * Prayer Alarm Manager
 *
 * Schedule alarm for triggering azan
 */
class PrayerAlarmManager(
    val context: Context,
    prayerOffsetsService: PrayerOffsetsService,
    locationCacheService: LocationCacheService,
    val prayerCalculationService: PrayerCalculationService,
    val scheduleLocationService: ScheduleLocationService,
    val displaySettingsService: DisplaySettingsService,
) {
    /**
     * Counts calls to scheduleAlarm over this instance's life; nothing here resets it, so after
     * repeated runs it holds the running total.
     */
    var scheduleCount = 0

    /**
     * Default preferences, read here only for the dhuha UI switch in createAlarm.
     */
    private val sp = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)

    private val fusedLocationClient =
        LocationServices.getFusedLocationProviderClient(context)

    /**
     * Does nothing when getScheduleLocation returns null, so without a location no alarm is
     * cancelled or set. createAlarm runs on the main dispatcher and switches to IO only around
     * applyNotificationType.
     */
    suspend fun generate() {
        Timber.d("generate prayer alarms")

        val locationInfo = scheduleLocationService.getScheduleLocation(false)
        if (locationInfo != null) {
            withContext(Dispatchers.Main) {
                createAlarm(locationInfo)
            }
        }
    }

    /**
     * Sets every alarm again from the stored settings, after a notification setting changed.
     */
    suspend fun regenerateAlarms() = generate()

    /**
     * The given prayer's notification setting changed (it is already stored): every alarm is set
     * again, since the prayer's alarms on the coming days change with it.
     */
    suspend fun updatePrayerTimeNotification(prayerTime: PrayerTime) = generate()

    /**
     * Covers the day before today through the second day after it, all in the location's zone; for
     * example, on a Wednesday the window runs from Tuesday to Friday. Each day's prayers are
     * handled in list order, then that day's dhuha. Passed times are caught by the now checks, so
     * entries that are already over only cancel.
     */
    suspend fun createAlarm(locationInfo: ScheduleLocation) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // now is taken in the location's time zone, so the start date and the weekday checks below
        // follow the location's calendar rather than the device's.
        val now = DateTime.now(locationInfo.timeZone)
        val yesterday = now.minusDays(1)
        val prayerSchedule = calculatePrayerTimesForDays(
            locationInfo,
            yesterday,
            4
        )

        val alarmTimeCollector = AlarmTimeCollector(context)
        val resolver = ReminderSettings(context)
        val imsakTimeCalculator = ImsakNotificationRepositoryImpl(context)
        val notificationSettings = PrayerNotificationSettings(context)

        // prayer time
        for (dayPrayerTimes in prayerSchedule) {
            for (prayerTime in dayPrayerTimes) {

                // friday fix
                var prayerKind = prayerTime.prayerKind

                // On Fridays a Dhuhr entry, or one already marked Jumah, becomes JUMAH only when a
                // positive minute count is stored under JUMAH's value plus _MINUTES. With the
                // default 0 it stays Dhuhr.
                val prefKey = PrayerKindEnum.JUMAH
                val dayOfWeek = prayerTime.time.dayOfWeek
                if (dayOfWeek == DateTimeConstants.FRIDAY) {
                    val beforePrayJumahMinutes = context.getSharedPreferences(
                        "before_pray_notification",
                        Context.MODE_PRIVATE
                    )
                        .getInt("${prefKey.value}_MINUTES", 0)
                    val canFix = prayerTime.prayerKind == PrayerKindEnum.DHUHR || prayerTime.prayerKind == PrayerKindEnum.JUMAH
                    val hasFixedTimeOffset = beforePrayJumahMinutes > 0

                    if (canFix && hasFixedTimeOffset) {
                        prayerKind = PrayerKindEnum.JUMAH
                    }
                }
                // Written back so that the notification type lookup, the before-prayer settings
                // and the intent extras below all see the Jumah kind.
                prayerTime.prayerKind = prayerKind
                // The calculated times carry no notification type: the stored one for this kind
                // decides the alarm's kind, as it does when the alarm fires. The azaan choice it
                // may read comes from the database, so it is read off the main thread.
                withContext(Dispatchers.IO) { notificationSettings.applyNotificationType(prayerTime) }

                // add to time collector
                alarmTimeCollector.collect(prayerTime)

                val shouldShowOnGoingNotification = prayerTime.notificationType.isLongNotification()
                // Regular prayers always pass true for showPrayerTimeInUi, so only the future-time
                // check inside schedulePrayerAlarm decides whether they are set; dhuha uses its UI
                // preference instead.
                schedulePrayerAlarm(
                    alarmManager,
                    prayerTime,
                    shouldShowOnGoingNotification,
                    true
                )
                val beforeNotification = resolver.loadBeforePrayerNotification(prayerTime)
                val beforeMinutes = beforeNotification.offset
                // An offset of zero or less means no before-prayer alarm, but the cancel further
                // down still runs and clears a matching alarm left by an earlier run.
                var canShowBefore = beforeMinutes > 0

                // Suhoor and imsak alarms are computed once for each Fajr entry in the window,
                // from that entry's time.
                if (prayerTime.prayerKind == PrayerKindEnum.FAJR) {

                    // get sahoor alarm configuration
                    val sahoorAlarmConfig = SuhoorTime()
                    sahoorAlarmConfig.fajrTime = prayerTime.time
                    sahoorAlarmConfig.also {
                        val sp = context.getSharedPreferences(
                            "sahoor_minutes",
                            Context.MODE_PRIVATE
                        )

                        // The stored day selection, 0 by default, is mapped through
                        // AlarmActiveDaysEnum.getAlarmDaysEnum; only MONDAY_THURSDAY and EVERYDAY
                        // let the alarm through below.
                        it.alarmActiveDaysEnum = AlarmActiveDaysEnum.getAlarmDaysEnum(
                            sp.getInt("BEFORE_SAHOOR_SEL_DAY", 0)
                        )

                        it.minutesBeforeFajr = sp.getInt("BEFORE_SAHOOR_VALUE", 0)

                        // Falls back to the system's default alarm ringtone URI when no sound is
                        // stored.
                        val alarmSound = sp.getString("BEFORE_SUHOOR_VALUE_ALARM", null)
                            ?: RingtoneManager.getDefaultUri(
                                RingtoneManager.TYPE_ALARM
                            ).toString()

                        val alarmTitle = sp.getString("BEFORE_SAHOOR_ALARM_TITLE", null)
                            ?: "Default"

                        it.alarmUri = alarmSound
                        it.alarmName = alarmTitle
                    }
                    // -sahoor alarm configuration


                    // time configuration
                    var canAlarmToday = when (sahoorAlarmConfig.alarmActiveDaysEnum) {
                        // MONDAY_THURSDAY allows only Fajr times falling on those two weekdays;
                        // any value other than EVERYDAY otherwise disables suhoor for this day.
                        AlarmActiveDaysEnum.MONDAY_THURSDAY ->
                            sahoorAlarmConfig.fajrTime.dayOfWeek == DateTimeConstants.MONDAY ||
                                    sahoorAlarmConfig.fajrTime.dayOfWeek == DateTimeConstants.THURSDAY
                        AlarmActiveDaysEnum.EVERYDAY ->
                            true
                        else ->
                            false
                    }

                    val sahoorIntent = Intent(
                        context, TriggerSuhoorTimeNotificationService::class.java
                    )
                    // Android matches PendingIntents by request code together with intent fields
                    // such as the action, so this action, built from the config's string form,
                    // decides which earlier suhoor alarm the cancels below reach.
                    sahoorIntent.action = "com.zenvavio.trigger_suhoor$sahoorAlarmConfig"
                    sahoorIntent.putExtra("fajr_datetime", sahoorAlarmConfig.fajrTime.millis)
                    // Suhoor is always sent as the long notification kind, while the other alarms
                    // take that choice from their settings.
                    sahoorIntent.putExtra("is_long_notification", true)
                    // Example: Fajr at 05:00 with 30 minutes stored gives 04:30, which is 30 ×
                    // 60000 = 1,800,000 ms earlier.
                    val alarmTimeMillis =
                        sahoorAlarmConfig.fajrTime.millis - sahoorAlarmConfig.minutesBeforeFajr * 60000
                    val sahoorAlarmId = 1515

                    val pendingIntentSahoor = TriggerNotificationAlarmReceiver.createPendingIntent(
                        context, sahoorIntent, sahoorAlarmId, alarmTimeMillis
                    )
                    // Both cancels run even when no suhoor alarm will be set, so a matching
                    // earlier alarm is removed once suhoor is turned off or the day no longer
                    // qualifies.
                    cancelExistingAlarm(alarmManager, sahoorIntent, sahoorAlarmId)
                    alarmManager.cancel(pendingIntentSahoor)

                    var sahoorScheduled = false
                    // Needs a positive offset, an allowed weekday and a fire time that has not
                    // passed; a fire time equal to now still schedules.
                    if (sahoorAlarmConfig.minutesBeforeFajr > 0 && canAlarmToday && now.millis <= alarmTimeMillis) {
                        Timber.d("suhoor alarm")

                        scheduleAlarm(
                            alarmManager,
                            alarmTimeMillis,
                            pendingIntentSahoor,
                            true
                        )

                        sahoorScheduled = true
                    }
                    // -sahoor time configuration

                    // schedule imsak alarm
                    val schedule = imsakTimeCalculator.getImsakTime(prayerTime)
                    // Whether imsak uses the long notification kind comes from its own stored
                    // setting, not from Fajr's.
                    val imsakShouldShow =
                        imsakTimeCalculator.fetchNotificationSetting().notificationType.isLongNotification()

                    // The weekday test uses schedule.date, and any value other than
                    // MONDAY_THURSDAY or EVERYDAY turns imsak off.
                    canAlarmToday = when (schedule.activeDays) {
                        AlarmActiveDaysEnum.MONDAY_THURSDAY ->
                            schedule.date.dayOfWeek == DateTimeConstants.MONDAY ||
                                    schedule.date.dayOfWeek == DateTimeConstants.THURSDAY

                        AlarmActiveDaysEnum.EVERYDAY ->
                            true

                        else ->
                            false
                    }

                    // The show_imsak2 switch, false by default, overrides the weekday result, so
                    // imsak alarms stay off until it is set.
                    val showImsakTime = PreferenceManager.getDefaultSharedPreferences(context)
                        .getBoolean("show_imsak2", false)
                    if (!showImsakTime) canAlarmToday = false

                    val imsakIntent = Intent(
                        context,
                        TriggerImsakTimeNotificationService::class.java,
                    )
                    imsakIntent.action = "com.zenvavio.trigger_imsak$schedule"
                    imsakIntent.putExtra("fajr_datetime", schedule.date.millis)
                    imsakIntent.putExtra("imsak_datetime", schedule.time.millis)
                    imsakIntent.putExtra(
                        "is_long_notification",
                        imsakShouldShow
                    )

                    // Imsak fires a fixed ten minutes before schedule.date, the value also sent as
                    // fajr_datetime; schedule.time only travels as the imsak_datetime extra. With
                    // the date at 05:00, the alarm is at 04:50.
                    val minutesBeforeFajr = 10
                    val alarmTimeImsak =
                        schedule.date.millis - minutesBeforeFajr * 60000

                    val imsakAlarmId = 1517
                    val pendingIntentImsak = TriggerNotificationAlarmReceiver.createPendingIntent(
                        context,
                        imsakIntent,
                        imsakAlarmId,
                        alarmTimeImsak
                    )
                    cancelExistingAlarm(alarmManager, imsakIntent, imsakAlarmId)
                    alarmManager.cancel(pendingIntentImsak)

                    var imsakScheduled = false
                    // Unlike suhoor, no offset check applies here, since the ten minutes are
                    // fixed.
                    if (canAlarmToday && now.millis <= alarmTimeImsak) {
                        Timber.d("imsak alarm")

                        scheduleAlarm(
                            alarmManager,
                            alarmTimeImsak,
                            pendingIntentImsak,
                            true
                        )

                        imsakScheduled = true
                    }
                    // -- schedule imsak alarm

                    // check if current alarm time conflict with imsak/sahoor alarm

                    if (canShowBefore && ((sahoorScheduled && sahoorAlarmConfig.minutesBeforeFajr == beforeMinutes) || imsakScheduled && beforeMinutes == 10)) {
                            // Reached when the before-Fajr offset equals the scheduled suhoor
                            // offset, or is 10 while imsak is scheduled. The before-prayer alarm
                            // is then dropped, leaving only the suhoor or imsak alarm for that
                            // offset. Example: an offset of 10 with imsak on and suhoor at 30
                            // drops it.
                            canShowBefore = false
                    }

                } // Sahoor Configuration And Imsak Configuration

                /**
                 * Configure [TriggerBeforePrayerTimeNotificationService] Alarm
                 */
                val beforePrayerTimeIntent = Intent(
                    context,
                    TriggerBeforePrayerTimeNotificationService::class.java
                )

                // Every before-prayer alarm shares request code 1516, so this action, built from
                // the resolved prayer's string form, is what tells one prayer's before-alarm from
                // another's.
                beforePrayerTimeIntent.action =
                    "com.zenvavio.trigger_before_prayer${beforeNotification.prayer}"
                beforePrayerTimeIntent.putExtra(
                    "prayer_kind",
                    beforeNotification.prayer.prayerKind.value
                )
                beforePrayerTimeIntent.putExtra(
                    "prayer_datetime",
                    beforeNotification.prayer.time.millis
                )
                beforePrayerTimeIntent.putExtra(
                    "is_long_notification",
                    beforeNotification.type.isLongNotification()
                )

                val minutesBeforeAdhan = beforeMinutes
                // Example: a prayer at 12:30 with a 15-minute offset gives 12:15. The time comes
                // from beforeNotification.prayer as returned by the resolver, not from prayerTime
                // directly.
                val alarmTimeBeforeAdhan =
                    beforeNotification.prayer.time.millis - minutesBeforeAdhan * 60000
                val beforePrayerTimeAlarmId = 1516

                val pendingIntentBeforePrayerTime = TriggerNotificationAlarmReceiver.createPendingIntent(
                    context,
                    beforePrayerTimeIntent,
                    beforePrayerTimeAlarmId,
                    alarmTimeBeforeAdhan
                )

                // Both cancels run whether or not the alarm is set again, so an old before-prayer
                // alarm disappears once its setting is off.
                cancelExistingAlarm(
                    alarmManager,
                    beforePrayerTimeIntent,
                    beforePrayerTimeAlarmId
                )
                alarmManager.cancel(pendingIntentBeforePrayerTime)

                // Requires a fire time strictly in the future, while the suhoor and imsak checks
                // also accept a time equal to now.
                val shouldSetBeforePrayerAlarm = now.millis < alarmTimeBeforeAdhan && canShowBefore
                // A NONE type leaves the alarm cancelled. Only the ALARM type asks for
                // setAlarmClock; other types use setExactAndAllowWhileIdle when exact alarms are
                // allowed.
                if (shouldSetBeforePrayerAlarm && beforeNotification.type != NotificationType.NONE) {
                    Timber.d("before-prayer alarm")

                    val isBeforePrayerAlarm =
                        beforeNotification.type == NotificationType.ALARM
                    scheduleAlarm(
                        alarmManager,
                        alarmTimeBeforeAdhan,
                        pendingIntentBeforePrayerTime,
                        isBeforePrayerAlarm
                    )
                } // -Configure [TriggerBeforePrayerTimeNotificationService] Alarm

            } // Prayer Time

            /**
             * Dhuha
             */
            val dhuhaTime = dayPrayerTimes.firstOrNull {
                // Dhuha is derived from the day's SUNRISE entry, so a day without one gets no
                // dhuha alarm.
                it.prayerKind == PrayerKindEnum.SUNRISE
            }?.let { shurukPrayerTime ->
                prayerCalculationService.calculateDhuhaTime(
                    locationInfo,
                    shurukPrayerTime.time
                )
            }
            if (dhuhaTime != null) {
                val dhuhaPrayerTime = PrayerTime()
                dhuhaPrayerTime.prayerKind = PrayerKindEnum.DHUHA
                dhuhaPrayerTime.time = dhuhaTime
                withContext(Dispatchers.IO) { notificationSettings.applyNotificationType(dhuhaPrayerTime) }

                alarmTimeCollector.collect(dhuhaPrayerTime)

                val shouldShowOnGoingNotification = dhuhaPrayerTime.notificationType.isLongNotification()
                // Dhuha's on-time alarm is set only while this preference, true by default, is on,
                // although the dhuha time is collected above either way.
                val shouldShowPrayerTimeInUi =
                    sp.getBoolean(
                        context.getString(R.string.prayer_time_ui_dhuha_pref_key),
                        true,
                    )
                schedulePrayerAlarm(
                    alarmManager,
                    dhuhaPrayerTime,
                    shouldShowOnGoingNotification,
                    shouldShowPrayerTimeInUi
                )
            }
        }
    }

    /**
     * Returns one list per day, in order, starting from startDate's local date in startDate's own
     * zone; a Tuesday start with 4 days gives Tuesday to Friday. A zero or negative count gives an
     * empty list, and the capacity of 2 is only an initial size.
     */
    suspend fun calculatePrayerTimesForDays(
        locationInfo: ScheduleLocation,
        startDate: DateTime,
        numberOfDays: Int
    ): List<List<PrayerTime>> {
        val startLocalDate = startDate.toLocalDate()
        val prayerTimesList = ArrayList<List<PrayerTime>>(2)

        for (dayOffset in 0 until numberOfDays) {
            val currentDate = startLocalDate.plusDays(dayOffset)
            val dayPrayerTimes =
                prayerCalculationService.calculatePrayerTimes(locationInfo, currentDate)
            prayerTimesList.add(dayPrayerTimes)
        }
        return prayerTimesList
    }

    /**
     * All on-time alarms share request code 1414, so the action, which ends with the PrayerTime's
     * string form, separates one prayer's alarm from another's. A matching alarm is cancelled
     * first; a new one is set only when showPrayerTimeInUi is true and the time is still ahead of
     * the device clock, and the ALARM type asks for setAlarmClock.
     */
    fun schedulePrayerAlarm(
        alarmManager: AlarmManager,
        prayerTime: PrayerTime,
        isLongNotification: Boolean,
        showPrayerTimeInUi: Boolean,
    ) {
        val prayerAlarmId = 1414
        val intent = Intent(context, TriggerOnPrayerTimeNotificationService::class.java)
        intent.action = "com.zenvavio.prayertime.trigger_prayer_notification$prayerTime"
        intent.putExtra("prayer_kind", prayerTime.prayerKind.value)
        intent.putExtra("prayer_datetime", prayerTime.time.millis)
        intent.putExtra("is_long_notification", isLongNotification)

        val alarmTimeMillis = prayerTime.time.millis
        val pendingIntent = TriggerNotificationAlarmReceiver.createPendingIntent(
            context, intent, prayerAlarmId, alarmTimeMillis
        )
        cancelExistingAlarm(alarmManager, intent, prayerAlarmId)
        alarmManager.cancel(pendingIntent)

        if (showPrayerTimeInUi && prayerTime.time.isAfterNow) {
            val isAlarm = prayerTime.notificationType == NotificationType.ALARM
            scheduleAlarm(alarmManager, prayerTime.time.millis, pendingIntent, isAlarm)
        }
    }

    /**
     * FLAG_NO_CREATE makes the lookup return null instead of building a new PendingIntent, so
     * nothing happens when no match exists; otherwise both the alarm and the PendingIntent are
     * cancelled. A match needs the same kind (a foreground service from Android O on, a plain
     * service before), the same request code and an equal intent.
     */
    fun cancelExistingAlarm(
        alarmManager: AlarmManager,
        intent: Intent,
        prayerAlarmId: Int,
    ) {
        val flags = PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE

        val pendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PendingIntent.getForegroundService(context, prayerAlarmId, intent, flags)
            } else {
                PendingIntent.getService(context, prayerAlarmId, intent, flags)
            }
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent)
            pendingIntent.cancel()
        }
    }

    /**
     * Sets one wake-up alarm at an absolute wall-clock time in milliseconds and increments
     * scheduleCount on every path.
     */
    fun scheduleAlarm(
        alarmManager: AlarmManager,
        alarmTimeMillis: Long,
        pendingIntent: PendingIntent,
        useAlarmClock: Boolean,
    ) {
        Timber.d("alarm at %d", alarmTimeMillis)
        scheduleCount++

        // cannot use exact alarm, use setWindow instead
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            !alarmManager.canScheduleExactAlarms()
        ) {
                // On Android 12 and later without exact-alarm permission, the alarm may fire
                // anywhere in the 600000 ms (ten-minute) window after the requested time, and
                // useAlarmClock is ignored on this path.
                alarmManager.setWindow(
                    AlarmManager.RTC_WAKEUP,
                    alarmTimeMillis,
                    600000L,
                    pendingIntent,
                )
        } else {
            if (useAlarmClock) {
                // Tapping the system's next-alarm display opens HomeActivity through request code
                // 1818; with FLAG_UPDATE_CURRENT, all such alarms share this one PendingIntent.
                val showInfoIntent = PendingIntent.getActivity(
                    context,
                    1818,
                    Intent(context, HomeActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
                alarmManager.setAlarmClock(
                    AlarmManager.AlarmClockInfo(alarmTimeMillis, showInfoIntent),
                    pendingIntent,
                )

                Timber.d("alarm clock set")
            } else {
                // Fires at the exact time, even while the device is in Doze idle mode.
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    alarmTimeMillis,
                    pendingIntent,
                )
            }
        }
    }
}
