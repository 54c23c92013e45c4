package com.zenvavio.prayertime.module.prayerschedule.service.impl

import logging.Logger
import android.content.Context
import android.preference.PreferenceManager
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.model.CalculationMethodEnum
import com.zenvavio.prayertime.module.hijri.service.impl.HijriEventCalendar
import com.zenvavio.prayertime.module.notification.repository.impl.ImsakTimeCalculator
import com.zenvavio.prayertime.module.prayerschedule.backend.dto.PrayerOffsetsDto
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerDailySchedule
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerSchedule
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime
import prayeroffsets.PrayerOffsetsService
import prayertime.util.PrayerTimeHelper
import displaysettings.DisplaySettingsService
import location.LocationInfo
import org.joda.time.DateTime

class PrayerScheduleServiceImpl(
    private val context: Context,
    private val hijriDateCalculatorService: HijriEventCalendar,
    private val prayerOffsetsService: PrayerOffsetsService,
    private val prayerCalculationService: PrayerCalculationService,
    private val displaySettingsService: DisplaySettingsService
) {

    suspend fun generatePrayerSchedule(locationInfo: LocationInfo, dateTime: DateTime): PrayerSchedule {

        val countryCode = locationInfo.countryCode
        val maghrebCountryCodes = PrayerTimeHelper.maghrebCountryCodes

        val calculationMethodSetting = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(context.getString(R.string.prayer_time_calculation_method_pref_key), null)
        var cm = CalculationMethodEnum.IMS
        if (calculationMethodSetting != null) {
            val cmEnum = CalculationMethodEnum.getCalculationMethodEnum(calculationMethodSetting)
            // With no stored method the default is IMS; AUTO resolves to the country's method.
            cm = if (cmEnum === CalculationMethodEnum.AUTO) {
                PrayerTimeHelper.getCalculationMethodForCountry(countryCode)
            } else {
                cmEnum
            }
        }

        Logger.log(countryCode)
        Logger.log(cm!!.getValue())

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Corrections are stored as strings and default to "0"; a non-numeric value makes toInt
        // throw.
        val fajrTimeCorrection = sharedPreferences.getString(context.getString(R.string.fajr_manual_correction_pref_key), "0")!!.toInt()
        val dhuhrTimeCorrection = sharedPreferences.getString(context.getString(R.string.dhuhr_manual_correction_pref_key), "0")!!.toInt()
        val asrTimeCorrection = sharedPreferences.getString(context.getString(R.string.asr_manual_correction_pref_key), "0")!!.toInt()
        val maghribTimeCorrection = sharedPreferences.getString(context.getString(R.string.maghrib_manual_correction_pref_key), "0")!!.toInt()
        val ishaaTimeCorrection = sharedPreferences.getString(context.getString(R.string.ishaa_manual_correction_pref_key), "0")!!.toInt()

        val dhuhaEnabled = displaySettingsService.preferences.getBoolean(displaySettingsService.context.getString(R.string.prayer_time_ui_dhuha_pref_key), true)

        // The calendar date is taken in the location's time zone, not the device's, so 23:30 UTC
        // at a UTC+7 location already falls on the next day.
        val date = dateTime.toDateTime(locationInfo.timeZone).toLocalDate()
        val hijriDate = hijriDateCalculatorService.toHijri(date)

        val prayerOffsets: PrayerOffsetsDto = prayerOffsetsService.getPrayerOffsets(countryCode, date)
        Logger.log(
            date, hijriDate, locationInfo.timeZone.id
        )

        // tomorrow
        val nextDate = dateTime.plusDays(1).toDateTime(locationInfo.timeZone).toLocalDate()
        val nextHijriDate = hijriDateCalculatorService.toHijri(nextDate)

        val todayPrayerTimes = prayerCalculationService.calculatePrayerTimes(locationInfo, date)
        val todayPrayerSchedule = PrayerDailySchedule()
        // Keeps the caller's time of day, shifted into the location's zone.
        todayPrayerSchedule.date = dateTime.toDateTime(locationInfo.timeZone)
        todayPrayerSchedule.hijriDate = hijriDate
        todayPrayerSchedule.prayerTimeList = todayPrayerTimes

        // One calculator serves both days.
        val imsakCalculator = ImsakTimeCalculator(context)
        // Imsak is derived from the Fajr entry of the same day.
        todayPrayerSchedule.imsakTime = imsakCalculator.calculateImsakTime(todayPrayerSchedule.getPrayerTime(PrayerKindEnum.FAJR))

        // Without a SUNRISE entry, dhuhaTime stays null and the list is left as it is.
        if (dhuhaEnabled) {
            val sunrise = todayPrayerSchedule.getPrayerTime(PrayerKindEnum.SUNRISE)
            var dhuhaTime: DateTime? = null
            if (sunrise != null) {
                dhuhaTime = prayerCalculationService.calculateDhuhaTime(locationInfo, sunrise.time)
            }
            todayPrayerSchedule.dhuhaTime = dhuhaTime
            todayPrayerSchedule.prayerTimeList = addDhuhaTime(todayPrayerSchedule.prayerTimeList, todayPrayerSchedule.dhuhaTime)
        }

        val nextPrayerOffsets: PrayerOffsetsDto = prayerOffsetsService.getPrayerOffsets(countryCode, nextDate)

        val tomorrowPrayerTimes = prayerCalculationService.calculatePrayerTimes(locationInfo, nextDate)
        val tomorrowPrayerSchedule = PrayerDailySchedule()
        tomorrowPrayerSchedule.date = dateTime.plusDays(1).toDateTime(locationInfo.timeZone)
        tomorrowPrayerSchedule.hijriDate = nextHijriDate
        tomorrowPrayerSchedule.prayerTimeList = tomorrowPrayerTimes
        tomorrowPrayerSchedule.imsakTime = imsakCalculator.calculateImsakTime(tomorrowPrayerSchedule.getPrayerTime(PrayerKindEnum.FAJR))

        if (dhuhaEnabled) {
            val sunrise = tomorrowPrayerSchedule.getPrayerTime(PrayerKindEnum.SUNRISE)
            var dhuhaTime: DateTime? = null
            if (sunrise != null) {
                dhuhaTime = prayerCalculationService.calculateDhuhaTime(locationInfo, sunrise.time)
            }
            tomorrowPrayerSchedule.dhuhaTime = dhuhaTime
            tomorrowPrayerSchedule.prayerTimeList = addDhuhaTime(tomorrowPrayerSchedule.prayerTimeList, tomorrowPrayerSchedule.dhuhaTime)
        }

        // A zero or missing Jumah reminder leaves Dhuhr unchanged on Fridays.
        val pref = context.getSharedPreferences("before_pray_notification", Context.MODE_PRIVATE)
        val jumahKey = PrayerKindEnum.JUMAH.getValue() + "_MINUTES"

        // show Dhuhr as Jumah on Fridays when a Jumah reminder is set
        if (pref.getInt(jumahKey, 0) > 0) {
            if (todayPrayerSchedule.isFriday) {
                // Changes the kind on the existing entry, which by now may sit in the list rebuilt
                // with Dhuha.
                todayPrayerSchedule.getPrayerTime(PrayerKindEnum.DHUHR).setKind(PrayerKindEnum.JUMAH)
            }
            if (tomorrowPrayerSchedule.isFriday) {
                tomorrowPrayerSchedule.getPrayerTime(PrayerKindEnum.DHUHR).setKind(PrayerKindEnum.JUMAH)
            }
        }

        return PrayerSchedule(
            todayPrayerSchedule,
            tomorrowPrayerSchedule
        )
    }

    /**
     * Places Dhuha directly after the first SUNRISE entry. If the time is null or there is no
     * SUNRISE, the input list is returned unchanged.
     */
    private fun addDhuhaTime(prayerTimeList: List<PrayerTime>, dhuhaTime: DateTime?): List<PrayerTime> {
        if (dhuhaTime != null) {
            var sunriseIndex = -1
            for (i in prayerTimeList.indices) {
                val pt = prayerTimeList[i]
                if (pt.getKind() === PrayerKindEnum.SUNRISE) {
                    sunriseIndex = i
                    break
                }
            }
            if (sunriseIndex != -1) {
                val dhuhaPrayerTime = PrayerTime()
                dhuhaPrayerTime.setKind(PrayerKindEnum.DHUHA)
                dhuhaPrayerTime.setTime(dhuhaTime)

                // Works on a new list so the caller's list keeps its original entries.
                val list = prayerTimeList.toMutableList()
                // [FAJR, SUNRISE, DHUHR] becomes [FAJR, SUNRISE, DHUHA, DHUHR].
                list.add(sunriseIndex + 1, dhuhaPrayerTime)
                return list
            }
        }

        return prayerTimeList
    }
}
