/*
 * Builds a two-day prayer schedule, today and tomorrow, for one location from a single instant.
 * generatePrayerSchedule reads user settings from shared preferences, turns the instant into the
 * location's calendar dates, and fills one PrayerDailySchedule per day. Each day gets a Hijri
 * date, the calculated times, an imsak time derived from Fajr and, when enabled, a Dhuha entry
 * that addDhuhaTime places after sunrise. Each day's prayerTimeList must be set before the Fajr
 * and sunrise lookups, because those lookups read from it. Friday Dhuhr entries are relabelled
 * last, once both days are complete.
 */
package com.zenvavio.prayertime.module.prayerschedule.service.impl

import android.content.Context
import androidx.preference.PreferenceManager
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.model.CalculationMethodEnum
import com.zenvavio.prayertime.module.hijri.service.HijriDateCalculatorService
import com.zenvavio.prayertime.module.location.entity.ScheduleLocation
import com.zenvavio.prayertime.module.notification.repository.impl.ImsakNotificationRepositoryImpl
import com.zenvavio.prayertime.module.prayerschedule.backend.dto.PrayerOffsetsDto
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerDailySchedule
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerSchedule
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerCalculationService
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerOffsetsService
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerScheduleService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Holds no state between calls, so every setting is read fresh from preferences each time a
 * schedule is generated.
 */
class PrayerScheduleServiceImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val hijriDateCalculatorService: HijriDateCalculatorService,
    private val prayerOffsetsService: PrayerOffsetsService,
    private val prayerCalculationService: PrayerCalculationService
) : PrayerScheduleService {

    override suspend fun generatePrayerSchedule(locationInfo: ScheduleLocation, dateTime: DateTime): PrayerSchedule {

        val countryCode = locationInfo.countryCode

        // If no calculation method is stored, the IMS default stays in place; otherwise the stored
        // value is mapped through getCalculationMethodEnum.
        val calculationMethodSetting = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(context.getString(R.string.prayer_time_calculation_method_pref_key), null)
        var cm = CalculationMethodEnum.IMS
        if (calculationMethodSetting != null) {
            val cmEnum = CalculationMethodEnum.getCalculationMethodEnum(calculationMethodSetting)
            cm = cmEnum
        }

        Timber.d("Current country Code %s", countryCode)
        Timber.d("Current calcMethod %s", cm?.getValue())

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Each correction is stored as text and defaults to "0" when absent. toInt throws
        // NumberFormatException if the stored text is not a whole number, which aborts the whole
        // schedule.
        val fajrTimeCorrection = sharedPreferences.getString(context.getString(R.string.fajr_manual_correction_pref_key), "0")!!.toInt()
        val dhuhrTimeCorrection = sharedPreferences.getString(context.getString(R.string.dhuhr_manual_correction_pref_key), "0")!!.toInt()
        val asrTimeCorrection = sharedPreferences.getString(context.getString(R.string.asr_manual_correction_pref_key), "0")!!.toInt()
        val maghribTimeCorrection = sharedPreferences.getString(context.getString(R.string.maghrib_manual_correction_pref_key), "0")!!.toInt()
        val ishaaTimeCorrection = sharedPreferences.getString(context.getString(R.string.ishaa_manual_correction_pref_key), "0")!!.toInt()

        val dhuhaEnabled = sharedPreferences.getBoolean(context.getString(R.string.prayer_time_ui_dhuha_pref_key), true)

        // Converting to the location's zone before taking the local date picks the calendar day at
        // the location, not on the device: 23:00 UTC in a UTC+7 zone yields the following day's
        // date.
        val date = dateTime.toDateTime(locationInfo.timeZone).toLocalDate()
        val hijriDate = hijriDateCalculatorService.getHijriDate(date)

        // Offsets are looked up per country and per date, and the result may be null.
        val prayerOffsets: PrayerOffsetsDto? = prayerOffsetsService.getPrayerOffsets(countryCode, date)
        Timber.d("today:%s, todayHijri:%s, %s, offsets:%s",
            date, hijriDate, locationInfo.timeZone.id, prayerOffsets
        )

        // tomorrow
        val nextDate = dateTime.plusDays(1).toDateTime(locationInfo.timeZone).toLocalDate()
        val nextHijriDate = hijriDateCalculatorService.getHijriDate(nextDate)

        val todayPrayerTimes = prayerCalculationService.calculatePrayerTimes(locationInfo, date)
        val todayPrayerSchedule = PrayerDailySchedule()
        todayPrayerSchedule.date = dateTime.toDateTime(locationInfo.timeZone)
        todayPrayerSchedule.hijriDate = hijriDate
        todayPrayerSchedule.prayerTimeList = todayPrayerTimes

        // One imsak calculator serves both days, and each imsak time is derived from that day's
        // Fajr entry, so prayerTimeList must already hold the calculated times.
        val imsakCalculator = ImsakNotificationRepositoryImpl(context)
        todayPrayerSchedule.imsakTime = imsakCalculator.getImsakTime(todayPrayerSchedule.getPrayerTime(PrayerKindEnum.FAJR))

        // Dhuha defaults to enabled. If there is no sunrise entry, dhuhaTime stays null and
        // addDhuhaTime returns the list unchanged.
        if (dhuhaEnabled) {
            val sunrise = todayPrayerSchedule.getPrayerTime(PrayerKindEnum.SUNRISE)
            var dhuhaTime: DateTime? = null
            if (sunrise != null) {
                dhuhaTime = prayerCalculationService.calculateDhuhaTime(locationInfo, sunrise.time)
            }
            todayPrayerSchedule.dhuhaTime = dhuhaTime
            todayPrayerSchedule.prayerTimeList = addDhuhaTime(todayPrayerSchedule.prayerTimeList, todayPrayerSchedule.dhuhaTime)
        }

        val nextPrayerOffsets: PrayerOffsetsDto? = prayerOffsetsService.getPrayerOffsets(countryCode, nextDate)

        val tomorrowPrayerTimes = prayerCalculationService.calculatePrayerTimes(locationInfo, nextDate)
        val tomorrowPrayerSchedule = PrayerDailySchedule()
        // The day is added to the original instant before converting, the same way nextDate is
        // derived, so both values refer to the same local day.
        tomorrowPrayerSchedule.date = dateTime.plusDays(1).toDateTime(locationInfo.timeZone)
        tomorrowPrayerSchedule.hijriDate = nextHijriDate
        tomorrowPrayerSchedule.prayerTimeList = tomorrowPrayerTimes
        tomorrowPrayerSchedule.imsakTime = imsakCalculator.getImsakTime(tomorrowPrayerSchedule.getPrayerTime(PrayerKindEnum.FAJR))

        if (dhuhaEnabled) {
            val sunrise = tomorrowPrayerSchedule.getPrayerTime(PrayerKindEnum.SUNRISE)
            var dhuhaTime: DateTime? = null
            if (sunrise != null) {
                dhuhaTime = prayerCalculationService.calculateDhuhaTime(locationInfo, sunrise.time)
            }
            tomorrowPrayerSchedule.dhuhaTime = dhuhaTime
            tomorrowPrayerSchedule.prayerTimeList = addDhuhaTime(tomorrowPrayerSchedule.prayerTimeList, tomorrowPrayerSchedule.dhuhaTime)
        }

        // Jumah relabelling depends on the reminder settings file. The key is the Jumah kind's
        // value followed by "_MINUTES", and only a stored value above 0 counts as a set reminder;
        // an absent key reads as 0.
        val pref = context.getSharedPreferences("before_pray_notification", Context.MODE_PRIVATE)
        val jumahKey = PrayerKindEnum.JUMAH.getValue() + "_MINUTES"

        // show Dhuhr as Jumah on Fridays when a Jumah reminder is set
        if (pref.getInt(jumahKey, 0) > 0) {
            if (todayPrayerSchedule.isFriday) {
                // Only the kind changes; the Dhuhr time itself stays as calculated.
                todayPrayerSchedule.getPrayerTime(PrayerKindEnum.DHUHR).kind = PrayerKindEnum.JUMAH
            }
            if (tomorrowPrayerSchedule.isFriday) {
                tomorrowPrayerSchedule.getPrayerTime(PrayerKindEnum.DHUHR).kind = PrayerKindEnum.JUMAH
            }
        }

        return PrayerSchedule(
            todayPrayerSchedule,
            tomorrowPrayerSchedule
        )
    }

    /**
     * Inserts a DHUHA entry directly after the first SUNRISE entry, working on a mutable copy so
     * the caller's list is left as it was. For [FAJR, SUNRISE, DHUHR] it returns [FAJR, SUNRISE,
     * DHUHA, DHUHR]. When dhuhaTime is null or no SUNRISE entry exists, the same list object is
     * returned.
     */
    private fun addDhuhaTime(prayerTimeList: List<PrayerTime>, dhuhaTime: DateTime?): List<PrayerTime> {
        if (dhuhaTime != null) {
            var sunriseIndex = -1
            for (i in prayerTimeList.indices) {
                val pt = prayerTimeList[i]
                if (pt.kind === PrayerKindEnum.SUNRISE) {
                    sunriseIndex = i
                    break
                }
            }
            if (sunriseIndex != -1) {
                val dhuhaPrayerTime = PrayerTime()
                dhuhaPrayerTime.kind = PrayerKindEnum.DHUHA
                dhuhaPrayerTime.time = dhuhaTime

                val list = prayerTimeList.toMutableList()
                list.add(sunriseIndex + 1, dhuhaPrayerTime)
                return list
            }
        }

        return prayerTimeList
    }
}
