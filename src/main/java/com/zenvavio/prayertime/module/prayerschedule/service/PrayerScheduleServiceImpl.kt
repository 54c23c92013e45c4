/*
 * Builds a two-day prayer schedule for a location: the day of `now` and the day after, each in the
 * location's time zone. Calculation method, Asr method and corrections are read once from settings
 * through PrayerTimeUtil and shared by both days. The Hijri date and manual offsets are looked up
 * per date. For each day, these inputs go to PrayerTimeCalculator, and the resulting list is
 * wrapped in a PrayerDailySchedule whose imsak time is derived from that day's Fajr. Finally,
 * Dhuhr may be relabelled as Jumah on Fridays when that setting is on.
 */
package com.zenvavio.prayertime.module.prayerschedule.service

import android.content.Context
import com.zenvavio.prayertime.model.AsrCalculationEnum
import com.zenvavio.prayertime.model.CalculationMethodEnum
import com.zenvavio.prayertime.module.location.entity.ScheduleLocation
import com.zenvavio.prayertime.module.notification.repository.impl.ImsakNotificationRepositoryImpl
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerDailySchedule
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerSchedule
import com.zenvavio.prayertime.module.hijri.service.HijriDateCalculatorService
import com.zenvavio.prayertime.util.PrayerTimeUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.LocalDate
import timber.log.Timber

class PrayerScheduleServiceImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val hijriDateCalculatorService: HijriDateCalculatorService,
    private val prayerOffsetsService: PrayerOffsetsService
)  : PrayerScheduleService {

    override suspend fun generatePrayerSchedule(scheduleLocation: ScheduleLocation, now: DateTime): PrayerSchedule {
        // The method depends on the location's country code, so the same settings can yield
        // different methods for different locations.
        val cme: CalculationMethodEnum = PrayerTimeUtil.getCalculationMethodEnum(context, scheduleLocation.countryCode)
        Timber.d("Current country Code %s", scheduleLocation.countryCode)
        Timber.d("Current calcMethod %s", cme.value)

        val ace: AsrCalculationEnum = PrayerTimeUtil.getAsrCalculationEnum(context)
        val corr = PrayerTimeUtil.getCorrections(context)

        // Despite its name, this holds the local calendar date of `now`, whatever the weekday.
        // Converting to the location's zone before taking the date matters: an instant at 23:30
        // UTC in a UTC+3 location is 02:30 local, so the date is one day later than the UTC date.
        val sundayDate: LocalDate = now
            .toDateTime(scheduleLocation.timeZone)
            .toLocalDate()

        val sundayDateHijriv1 = hijriDateCalculatorService.getHijriDate(sundayDate)

        // Offsets are fetched per date, so each day can carry its own manual adjustments.
        val manualOffsetSunday = prayerOffsetsService.getPrayerOffsets(
            countryCode = scheduleLocation.countryCode,
            date = sundayDate
        )

        Timber.d("today:%s, todayHijri:%s, %s", sundayDate, sundayDateHijriv1, scheduleLocation.timeZone.id)

        // The following day comes from adding one day to the instant and then converting, rather
        // than adding one to the local date above.
        val mondayDate: LocalDate = now.plusDays(1)
            .toDateTime(scheduleLocation.timeZone)
            .toLocalDate()

        val mondayDateHijriv1 = hijriDateCalculatorService.getHijriDate(mondayDate)

        val prayerTimeListToday = PrayerTimeCalculator.getPrayerTimesInADay(
            localDate = sundayDate,
            latitude = scheduleLocation.location.latitude,
            longitude = scheduleLocation.location.longitude,
            timeZone = scheduleLocation.timeZone,
            method = cme,
            asrCalculationEnum = ace,
            correction = corr,
            countryCode = scheduleLocation.countryCode,
            prayerOffsetDTO = manualOffsetSunday,
            hijriDateDTO = sundayDateHijriv1,
            locationName = scheduleLocation.locationName
        )

        val prayerTimeToday = PrayerDailySchedule()
        // The stored date is the full date-time of `now` in the location's zone, not local
        // midnight.
        prayerTimeToday.date = now.toDateTime(scheduleLocation.timeZone)
        prayerTimeToday.hijriDate = sundayDateHijriv1
        prayerTimeToday.prayerTimeList = prayerTimeListToday
        // A single repository instance serves both days' imsak lookups.
        val imsakNotificationRepository = ImsakNotificationRepositoryImpl(context)
        // The imsak time is computed by the repository from the Fajr entry of the list just
        // calculated, so the list must be assigned first.
        prayerTimeToday.imsakTime = imsakNotificationRepository.getImsakTime(
            prayerTimeToday.getPrayerTime(PrayerKindEnum.FAJR)
        )

        val manualOffsetsForMonday = prayerOffsetsService.getPrayerOffsets(
            countryCode = scheduleLocation.countryCode,
            date = mondayDate
        )

        val prayerTimeListTomorrow = PrayerTimeCalculator.getPrayerTimesInADay(
            localDate = mondayDate,
            latitude = scheduleLocation.location.latitude,
            longitude = scheduleLocation.location.longitude,
            timeZone = scheduleLocation.timeZone,
            method = cme,
            asrCalculationEnum = ace,
            correction = corr,
            countryCode = scheduleLocation.countryCode,
            prayerOffsetDTO = manualOffsetsForMonday,
            hijriDateDTO = mondayDateHijriv1,
            locationName =  scheduleLocation.locationName
        )

        val prayerTimeTomorrow = PrayerDailySchedule()
        prayerTimeTomorrow.date = now.plusDays(1).toDateTime(scheduleLocation.timeZone)
        prayerTimeTomorrow.hijriDate = mondayDateHijriv1
        prayerTimeTomorrow.prayerTimeList = prayerTimeListTomorrow
        prayerTimeTomorrow.imsakTime = imsakNotificationRepository.getImsakTime(
            prayerTimeTomorrow.getPrayerTime(PrayerKindEnum.FAJR)
        )
        // Juma Updater
        if (PrayerTimeUtil.isJumaNotificationActivated(context)) {
            // The Dhuhr entry is changed in place, after imsak has been derived. Each day is
            // checked on its own, so at most one of the two adjacent days is affected.
            if (prayerTimeToday.isFriday) {
                prayerTimeToday.getPrayerTime(PrayerKindEnum.DHUHR).prayerKind = PrayerKindEnum.JUMAH
            }
            if (prayerTimeTomorrow.isFriday) {
                prayerTimeTomorrow.getPrayerTime(PrayerKindEnum.DHUHR).prayerKind = PrayerKindEnum.JUMAH
            }
        }
        // The result pairs the first day as today and the following day as tomorrow.
        return PrayerSchedule(
            today = prayerTimeToday,
            tomorrow = prayerTimeTomorrow
        )
    }
}
