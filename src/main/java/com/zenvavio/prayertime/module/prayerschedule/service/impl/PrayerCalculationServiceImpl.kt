/*
 * Computes one day's six prayer times (Fajr, Sunrise, Dhuhr, Asr, Maghrib, Isha) for a schedule
 * location, using one of two engines. The country's calculation method, area offsets, Asr rule,
 * user corrections and Hijri date are gathered first, and the method then decides the engine. One
 * engine is the adhan library, reached through calculateUsingBatoul, which returns absolute
 * instants. The other is the PrayTime class, configured by preparePrayTimeObject, which returns
 * "HH:mm" strings. Those strings are parsed by getHourMinuteAsArray and placed on calendar days,
 * with current-prayer flags set against the real current time.
 */
package com.zenvavio.prayertime.module.prayerschedule.service.impl

import com.batoulapps.adhan.CalculationMethod
import com.batoulapps.adhan.Coordinates
import com.batoulapps.adhan.HighLatitudeRule
import com.batoulapps.adhan.Madhab
import com.batoulapps.adhan.PrayerAdjustments
import com.batoulapps.adhan.PrayerTimes
import com.batoulapps.adhan.data.DateComponents
import com.zenvavio.prayertime.lib.PrayTime
import com.zenvavio.prayertime.model.AsrCalculationEnum
import com.zenvavio.prayertime.model.CalculationMethodEnum
import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri
import com.zenvavio.prayertime.module.hijri.service.HijriDateCalculatorService
import com.zenvavio.prayertime.module.location.entity.ScheduleLocation
import com.zenvavio.prayertime.module.prayerschedule.backend.dto.PrayerOffsetsDto
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime
import com.zenvavio.prayertime.module.prayerschedule.repository.PrayerCalculationSettingsRepository
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerCalculationService
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerCalculationSettingsService
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerOffsetsService

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime

import timber.log.Timber

/**
 * Prayer-time service that owns no state of its own: every call re-reads settings, offsets and
 * corrections through the injected services and repository.
 */
class PrayerCalculationServiceImpl @Inject constructor(
  private val prayerCalculationSettingsService: PrayerCalculationSettingsService,
  private val prayerOffsetsService: PrayerOffsetsService,
  private val prayerCalculationSettingsRepository: PrayerCalculationSettingsRepository,
  private val hijriDateCalculatorService: HijriDateCalculatorService
) : PrayerCalculationService {

  /**
   * Returns six PrayerTime entries in the order Fajr, Sunrise, Dhuhr, Asr, Maghrib, Isha. Only the
   * PrayTime branch sets currentPrayerTime; the adhan branch leaves every flag unset.
   */
  override suspend fun calculatePrayerTimes(
    scheduleLocation: ScheduleLocation,
    date: LocalDate
  ): List<PrayerTime> {
    // cme is the method chosen for the country, and defaultCme is that country's default.
    // Comparing the two decides whether area offsets still apply.
    val cme = prayerCalculationSettingsService.getCalculationMethod(scheduleLocation.countryCode)
    val defaultCme =
      prayerCalculationSettingsService.getDefaultCalculationMethod(scheduleLocation.countryCode)
    // MOSQUEE_PARIS always loads its offsets under the fixed key "FRP2", whatever the country
    // code. Every other method uses the location's country code.
    var areaOffsets: PrayerOffsetsDto? = if (cme !== CalculationMethodEnum.MOSQUEE_PARIS) {
      prayerOffsetsService.getPrayerOffsets(scheduleLocation.countryCode, date)
    } else {
      prayerOffsetsService.getPrayerOffsets("FRP2", date)
    }

    // Area offsets are tuned for the country's default method. When the user has picked another
    // method, every offset on the returned DTO is zeroed in place. MOSQUEE_PARIS keeps its "FRP2"
    // offsets even though it differs from the default.
    if (cme !== defaultCme &&
      cme !== CalculationMethodEnum.MOSQUEE_PARIS &&
      areaOffsets != null
    ) {
      areaOffsets.fajr = 0
      areaOffsets.sunrise = 0
      areaOffsets.dhuhr = 0
      areaOffsets.asr = 0
      areaOffsets.maghrib = 0
      areaOffsets.isha = 0
    }

    Timber.d("Area offsets: %s", areaOffsets)

    val ace = prayerCalculationSettingsService.getAsrCalculation(scheduleLocation.countryCode)
    Timber.d("Asr calculation: %s", ace.value)
    val corrections = this.prayerCalculationSettingsRepository.getCorrections()
    val hijri = this.hijriDateCalculatorService.getHijriDate(date)

    // IMS and MAKKAH go to adhan only when offsets were found. With null offsets they fall through
    // to the PrayTime branch with an empty PrayerOffsetsDto.
    if (cme === CalculationMethodEnum.IMS && areaOffsets != null) {
      return calculateUsingBatoul(
        date,
        scheduleLocation.location.latitude,
        scheduleLocation.location.longitude,
        scheduleLocation.timeZone,
        cme,
        ace,
        corrections,
        scheduleLocation.countryCode,
        areaOffsets,
        hijri,
        scheduleLocation.locationName
      )
    } else if (cme === CalculationMethodEnum.MAKKAH && areaOffsets != null) {
      return calculateUsingBatoul(
        date,
        scheduleLocation.location.latitude,
        scheduleLocation.location.longitude,
        scheduleLocation.timeZone,
        cme,
        ace,
        corrections,
        scheduleLocation.countryCode,
        areaOffsets,
        hijri,
        scheduleLocation.locationName
      )
    }

    // From here on areaOffsets is non-null, because preparePrayTimeObject takes a non-null DTO.
    if (areaOffsets == null) {
      areaOffsets = PrayerOffsetsDto()
    }

    // The ten methods listed here always use adhan, with offsets passed as found or as an empty
    // DTO. Every other method uses PrayTime.
    if (cme != CalculationMethodEnum.MWC && cme != CalculationMethodEnum.DUBAI
      && cme != CalculationMethodEnum.JAKIM
      && cme != CalculationMethodEnum.DIYANET
      && cme != CalculationMethodEnum.MUIS
      && cme != CalculationMethodEnum.RUSSIA
      && cme != CalculationMethodEnum.UZBEK
      && cme != CalculationMethodEnum.FRENCH_15
      && cme != CalculationMethodEnum.FRENCH_18
      && cme != CalculationMethodEnum.MOSQUEE_PARIS
    ) {
      val prayerTimeList = arrayListOf<PrayerTime>()
      val p = PrayTime()
      // p must be fully configured (method, Asr rule, tuning, 24-hour format) before
      // getPrayerTimes runs, since that call reads the settings.
      preparePrayTimeObject(
        p,
        cme,
        ace,
        corrections,
        scheduleLocation.countryCode,
        areaOffsets,
        hijri,
        scheduleLocation.locationName
      )


      // The UTC offset is sampled at local noon of the target date, so one offset covers the whole
      // day. A DST switch during the night is not reflected.
      var midDayDateTime = date.toDateTime(LocalTime(12, 0))

      var offset: Int
      if (scheduleLocation.timeZone.id == TimeZone.getDefault().id)
        offset = TimeZone.getDefault().getOffset(midDayDateTime.millis);
      else
        offset = scheduleLocation.timeZone.getOffset(midDayDateTime.millis);

      // Converts milliseconds to hours for PrayTime. For example, 25200000 ms / 3600 / 1000 gives
      // 7.0, and 19800000 ms gives 5.5.
      val zoneOffset: Double = offset / 3600.0 / 1000.0

      Timber.d("Gmt diff hours: %s", offset)
      Timber.d("Gmt diff hours 2: %s", TimeZone.getDefault().id)

      // get prayer times
      val timeNames = p.getPrayerTimes(
        date, scheduleLocation.location.latitude, scheduleLocation.location.longitude,
        zoneOffset
      )

      // A fixed-offset zone built from the noon offset, so the parsed wall-clock times map to
      // instants with the same offset PrayTime used.
      val zone: DateTimeZone = DateTimeZone.forOffsetMillis(offset)
      val now = DateTime.now(zone)
      // The current time with its date replaced by the target date. The hour and minute are set
      // per prayer below, and seconds and millis are zeroed.
      var prayerDateTime = DateTime(zone).withDate(date.year, date.monthOfYear, date.dayOfMonth);
      var prayerTime = PrayerTime()
      prayerTime.prayerKind = PrayerKindEnum.FAJR
      // timeNames is indexed 0 Fajr, 1 Sunrise, 2 Dhuhr, 3 Asr, 5 Maghrib, 6 Isha. Index 4 is
      // never read here.
      var hourMinute = getHourMinuteAsArray(timeNames[0]!!)
      prayerTime.time = DateTime(
        prayerDateTime
          .withTime(
            hourMinute[0],
            hourMinute[1],
            0,
            0
          ).millis, zone
      )
      prayerTimeList.add(prayerTime)

      prayerTime = PrayerTime()
      prayerTime.prayerKind = PrayerKindEnum.SUNRISE
      var hourMinuteTemp = getHourMinuteAsArray(timeNames[1]!!)

      // Each time is checked against the previous one, by hour only. If the hour goes backwards,
      // the time is taken as past midnight and prayerDateTime moves forward a day. For example,
      // Isha "00:40" after Maghrib "19:50" lands on the next date, and every later entry stays on
      // that date.
      if (hourMinuteTemp[0] < hourMinute[0]) prayerDateTime = prayerDateTime.plusDays(1)
      prayerTime.time = DateTime(
        prayerDateTime
          .withTime(
            hourMinuteTemp[0],
            hourMinuteTemp[1],
            0,
            0
          ).millis, zone
      )
      prayerTimeList.add(prayerTime)
      hourMinute = hourMinuteTemp
      // Fajr is marked current only while now lies strictly between Fajr and Sunrise. No entry is
      // marked between Sunrise and Dhuhr.
      if (now.isAfter(prayerTimeList.first().time!!) &&
        now.isBefore(prayerTimeList[1].time!!)
      ) {
        prayerTimeList[0].currentPrayerTime = true
      }

      prayerTime = PrayerTime()
      prayerTime.prayerKind = PrayerKindEnum.DHUHR
      hourMinuteTemp = getHourMinuteAsArray(timeNames[2]!!)
      if (hourMinuteTemp[0] < hourMinute[0]) prayerDateTime = prayerDateTime.plusDays(1)
      prayerTime.time = DateTime(
        prayerDateTime
          .withTime(
            hourMinuteTemp[0],
            hourMinuteTemp[1],
            0,
            0
          ).millis, zone
      )
      prayerTimeList.add(prayerTime)
      hourMinute = hourMinuteTemp

      prayerTime = PrayerTime()
      prayerTime.prayerKind = PrayerKindEnum.ASR
      hourMinuteTemp = getHourMinuteAsArray(timeNames[3]!!)
      if (hourMinuteTemp[0] < hourMinute[0]) prayerDateTime = prayerDateTime.plusDays(1)
      prayerTime.time = DateTime(
        prayerDateTime
          .withTime(
            hourMinuteTemp[0],
            hourMinuteTemp[1],
            0,
            0
          ).millis, zone
      )
      prayerTimeList.add(prayerTime)
      hourMinute = hourMinuteTemp
      // Dhuhr (index 2) is current between Dhuhr and Asr. Each flag is set once the next entry
      // exists, because it needs the following start time.
      if (now.isAfter(prayerTimeList[2].time!!) &&
        now.isBefore(prayerTimeList[3].time!!)
      ) {
        prayerTimeList[2].currentPrayerTime = true
      }


      prayerTime = PrayerTime()
      prayerTime.prayerKind = PrayerKindEnum.MAGHRIB
      // Maghrib comes from index 5 of timeNames but is stored at list index 4.
      hourMinuteTemp = getHourMinuteAsArray(timeNames[5]!!)
      if (hourMinuteTemp[0] < hourMinute[0]) prayerDateTime = prayerDateTime.plusDays(1)
      prayerTime.time = DateTime(
        prayerDateTime
          .withTime(hourMinuteTemp[0], hourMinuteTemp[1], 0, 0)
          .millis,
        zone
      )
      prayerTimeList.add(prayerTime)
      hourMinute = hourMinuteTemp
      // Asr (list index 3) is current between Asr and Maghrib.
      if (now.isAfter(prayerTimeList[3].time!!) &&
        now.isBefore(prayerTimeList[4].time!!)
      ) {
        prayerTimeList[3].currentPrayerTime = true
      }


      prayerTime = PrayerTime()
      prayerTime.prayerKind = PrayerKindEnum.ISHAA
      hourMinuteTemp = getHourMinuteAsArray(timeNames[6]!!)
      if (hourMinuteTemp[0] < hourMinute[0]) prayerDateTime = prayerDateTime.plusDays(1)
      prayerTime.time = DateTime(
        prayerDateTime
          .withTime(hourMinuteTemp[0], hourMinuteTemp[1], 0, 0)
          .millis
        , zone
      )
      prayerTimeList.add(prayerTime)
      // Maghrib (list index 4) is current between Maghrib and Isha.
      if (now.isAfter(prayerTimeList[4].time!!) &&
        now.isBefore(prayerTimeList[5].time!!)
      ) {
        prayerTimeList[4].currentPrayerTime = true
      }
      // Isha has no end time in this list, so it is current for any now after it. That holds for
      // any past date too, because now is compared as a real instant.
      if (now.isAfter(prayerTimeList[5].time!!)) {
        prayerTimeList[5].currentPrayerTime = true
      }

      if (now.isAfter(prayerTimeList[3].time!!) &&
        now.isBefore(prayerTimeList[4].time!!)
      ) {
        prayerTimeList[3].currentPrayerTime = true
      }
      Timber.d("$date Dhuhr ${prayerTimeList[2].time}")

      return prayerTimeList
    } else {
      // Reached only for the ten listed methods. areaOffsets here is the offsets as loaded, or an
      // empty DTO.
      return calculateUsingBatoul(
        date,
        scheduleLocation.location.latitude,
        scheduleLocation.location.longitude,
        scheduleLocation.timeZone,
        cme,
        ace,
        corrections,
        scheduleLocation.countryCode,
        areaOffsets,
        hijri,
        scheduleLocation.locationName
      )
    }
  }

  /**
   * Dhuha starts once the sun stands clear of the horizon, taken as 15 minutes after sunrise.
   */
  override suspend fun calculateDhuhaTime(scheduleLocation: ScheduleLocation, sunrise: DateTime): DateTime =
    sunrise.plusMinutes(15)

  /**
   * Builds adhan CalculationParameters for the method, layers on adjustments, computes
   * PrayerTimes, and wraps each Date's millis in a fixed-offset DateTime. countryCode, hijri and
   * locationName are not read here.
   */
  private fun calculateUsingBatoul(
    date: LocalDate,
    latitude: Double,
    longitude: Double,
    timeZone: DateTimeZone,
    calculationMethod: CalculationMethodEnum,
    asrCalculation: AsrCalculationEnum,
    corrections: IntArray?,
    countryCode: String?,
    areaOffsets: PrayerOffsetsDto?,
    hijri: Hijri,
    locationName: String?
  ): List<PrayerTime> {
    val prayerTimeList = arrayListOf<PrayerTime>()
    val coordinates = Coordinates(latitude, longitude)
    val dateComponents = DateComponents(date.year, date.monthOfYear, date.dayOfMonth)
    // MOON_SIGHTING_COMMITTEE parameters serve as the default, used for MWC and for any method
    // that no branch below matches.
    var params = CalculationMethod.MOON_SIGHTING_COMMITTEE.parameters


    if (calculationMethod == CalculationMethodEnum.IMS) {
      params = CalculationMethod.OTHER.parameters
      params.fajrAngle = 20.0
      params.ishaAngle = 18.0
      // adhan's PrayerAdjustments takes minutes in the order fajr, sunrise, dhuhr, asr, maghrib,
      // isha. withMethodAdjustments stores them as method adjustments, kept apart from
      // params.adjustments; PrayerTimes adds both.
      params.withMethodAdjustments(PrayerAdjustments(2, 0, 3, 2, 3, 2))
    } else if (calculationMethod == CalculationMethodEnum.MWC) {
      params = CalculationMethod.MOON_SIGHTING_COMMITTEE.parameters
    } else if (calculationMethod == CalculationMethodEnum.DUBAI) {
      params = CalculationMethod.DUBAI.parameters
      // DUBAI changes params.adjustments directly instead of method adjustments: Sunrise -1, Asr
      // -1, Maghrib +1. Area offsets and corrections are then added on top of these.
      params.adjustments.sunrise--
      params.adjustments.asr--
      params.adjustments.maghrib++
    } else if (calculationMethod == CalculationMethodEnum.JAKIM) {
      params = CalculationMethod.OTHER.parameters
      params.fajrAngle = 20.0
      params.ishaAngle = 18.0
      params.withMethodAdjustments(PrayerAdjustments(11, -1, 2, 1, 1, 1))
    } else if (calculationMethod == CalculationMethodEnum.DIYANET) {
      params = CalculationMethod.MUSLIM_WORLD_LEAGUE.parameters
      params.withMethodAdjustments(PrayerAdjustments(0, -7, 5, 4, 6, -1))
    } else if (calculationMethod == CalculationMethodEnum.MUIS) {
      params = CalculationMethod.SINGAPORE.parameters
    } else if (calculationMethod == CalculationMethodEnum.MAKKAH) {
      params = CalculationMethod.UMM_AL_QURA.parameters
    } else if (calculationMethod == CalculationMethodEnum.RUSSIA) {
      Timber.d("Using RUSSIA Calculation Method")
      params = CalculationMethod.OTHER.parameters
      params.fajrAngle = 16.0
      params.ishaAngle = 15.0
      params.withMethodAdjustments(PrayerAdjustments(11, 4, 6, 0, 6, 8))
    } else if (calculationMethod == CalculationMethodEnum.UZBEK) {
      Timber.d("Using UZBEK Calculation Method")
      params = CalculationMethod.OTHER.parameters
      params.fajrAngle = 15.0
      params.ishaAngle = 15.0
      params.withMethodAdjustments(PrayerAdjustments(-5, 0, 0, 0, 5, 0))
    } else if (calculationMethod == CalculationMethodEnum.FRENCH_15) {
      Timber.d("Using FRENCH_15 Calculation Method")
      params = CalculationMethod.OTHER.parameters
      params.fajrAngle = 15.0
      params.ishaAngle = 15.0
      params.highLatitudeRule = HighLatitudeRule.TWILIGHT_ANGLE
      params.withMethodAdjustments(PrayerAdjustments(0, 0, 0, 0, 3, 0))
    } else if (calculationMethod == CalculationMethodEnum.FRENCH_18) {
      Timber.d("Using FRENCH_18 Calculation Method")
      params = CalculationMethod.OTHER.parameters
      params.fajrAngle = 18.0
      params.ishaAngle = 18.0
      params.highLatitudeRule = HighLatitudeRule.TWILIGHT_ANGLE
      params.withMethodAdjustments(PrayerAdjustments(0, 0, 0, 0, 3, 0))
    } else if (calculationMethod == CalculationMethodEnum.MOSQUEE_PARIS) {
      Timber.d("Using MOSQUEE_PARIS Calculation Method")
      params = CalculationMethod.OTHER.parameters
      params.fajrAngle = 15.0
      params.ishaAngle = 12.0
      params.withMethodAdjustments(PrayerAdjustments(7, 0, 1, 0, 4, 7))
    }

    // Area offsets add to the user-adjustment minutes, on top of any method adjustments. For
    // example, a method Isha of +3 plus an area Isha of +2 yields Isha 5 minutes later.
    if (areaOffsets != null) {
      params.adjustments.fajr += areaOffsets.fajr
      params.adjustments.sunrise += areaOffsets.sunrise
      params.adjustments.dhuhr += areaOffsets.dhuhr
      params.adjustments.asr += areaOffsets.asr
      params.adjustments.maghrib += areaOffsets.maghrib
      params.adjustments.isha += areaOffsets.isha
    }

    // corrections holds five entries, in the order Fajr, Dhuhr, Asr, Maghrib, Isha. It has no
    // Sunrise slot, so Sunrise is moved only by method and area adjustments.
    if (corrections != null) {
      params.adjustments.fajr += corrections[0]
      params.adjustments.dhuhr += corrections[1]
      params.adjustments.asr += corrections[2]
      params.adjustments.maghrib += corrections[3]
      params.adjustments.isha += corrections[4]
    }

    // The Asr shadow rule defaults to Shafi, and only AsrCalculationEnum.HANAFI switches it.
    params.madhab = Madhab.SHAFI
    if (asrCalculation == AsrCalculationEnum.HANAFI) {
      params.madhab = Madhab.HANAFI
    }

    // The adjustments must all be in params before this call, because PrayerTimes computes every
    // time at construction.
    val prayerTimes = PrayerTimes(coordinates, dateComponents, params)
    // 12-hour formatting in the location's zone, used only for the debug logs below. The returned
    // values are not formatted.
    val timeFormat: SimpleDateFormat = SimpleDateFormat("hh:mm a");
    timeFormat.timeZone = timeZone.toTimeZone()
    Timber.d("Batoul %s", date)
    Timber.d("Batoul Fajr %s", timeFormat.format(prayerTimes.fajr))
    Timber.d("Batoul Dhuhr %s", timeFormat.format(prayerTimes.dhuhr))
    Timber.d("Batoul Asr %s", timeFormat.format(prayerTimes.asr))
    Timber.d("Batoul Maghrib %s", timeFormat.format(prayerTimes.maghrib))
    Timber.d("Batoul Isha %s", timeFormat.format(prayerTimes.isha))

    // As in the PrayTime branch, a fixed offset sampled at local noon becomes the zone of every
    // returned DateTime. The instant itself comes from adhan unchanged.
    val midDayDateTime = date.toDateTime(LocalTime(12, 0))
    val offset: Int
    if (timeZone.id == TimeZone.getDefault().id)
      offset = TimeZone.getDefault().getOffset(midDayDateTime.millis);
    else
      offset = timeZone.getOffset(midDayDateTime.millis);
    val zone: DateTimeZone = DateTimeZone.forOffsetMillis(offset)

    var prayerTime = PrayerTime()
    prayerTime.prayerKind = PrayerKindEnum.FAJR
    // getTime() gives epoch millis, so only the display zone is chosen here, not the moment.
    prayerTime.time = DateTime(prayerTimes.fajr.time, zone)
    prayerTimeList.add(prayerTime)

    prayerTime = PrayerTime()
    prayerTime.prayerKind = PrayerKindEnum.SUNRISE
    prayerTime.time = DateTime(prayerTimes.sunrise.time, zone)
    prayerTimeList.add(prayerTime)

    prayerTime = PrayerTime()
    prayerTime.prayerKind = PrayerKindEnum.DHUHR
    prayerTime.time = DateTime(  prayerTimes.dhuhr.time, zone)
    prayerTimeList.add(prayerTime)

    prayerTime = PrayerTime()
    prayerTime.prayerKind = PrayerKindEnum.ASR
    prayerTime.time = DateTime(prayerTimes.asr.time, zone)
    prayerTimeList.add(prayerTime)

    prayerTime = PrayerTime()
    prayerTime.prayerKind = PrayerKindEnum.MAGHRIB
    prayerTime.time = DateTime(prayerTimes.maghrib.time, zone)
    prayerTimeList.add(prayerTime)

    prayerTime = PrayerTime()
    prayerTime.prayerKind = PrayerKindEnum.ISHAA
    prayerTime.time = DateTime(prayerTimes.isha.time, zone)
    prayerTimeList.add(prayerTime)

    return prayerTimeList
  }

  /**
   * Parses "HH:mm" into [hour, minute]. For example, "05:07" gives [5, 7].
   */
  private fun getHourMinuteAsArray(timeInString: String): IntArray {
    val pattern = Regex(":")
    val strings = pattern.split(
      timeInString, 0
    )
    // Regex.split keeps trailing empty pieces, so the loop walks back from the end to the last
    // non-empty piece.
    val temp = strings.listIterator(strings.size)
    var finalData = listOf<String>()
    while (temp.hasPrevious()) {
      val obj: String = temp.previous()
      if (obj.isNotEmpty()) {
        // After previous() returns index k, nextIndex() equals k. The slice therefore keeps pieces
        // 0..k, so "05:07:" is trimmed to ["05", "07"].
        finalData = strings.slice(IntRange(0, temp.nextIndex()))
        break
      }
    }

    val times = finalData.toTypedArray()
    val hourMinute = IntArray(2)
    // A piece that fails toInt keeps its slot at 0. For example, "05:xx" gives [5, 0].
    try {
      hourMinute[0] = times[0].toInt()
      hourMinute[1] = times[1].toInt()
    } catch (ex: NumberFormatException) {
      // unparsable parts stay 0
    }
    return hourMinute
  }


  /**
   * Configures prayTime in place: calculation method, high-latitude rule, Asr rule, 24-hour
   * output, and a seven-slot minute tuning array summed from area, city, method/country and user
   * corrections.
   */
  private fun preparePrayTimeObject(
    prayTime: PrayTime,
    calculationMethod: CalculationMethodEnum,
    asrCalculation: AsrCalculationEnum,
    corrections: IntArray,
    countryCode: String?,
    areaOffsets: PrayerOffsetsDto,
    hijri: Hijri,
    locationName: String?
  ) {
    // Seven slots in PrayTime's order: 0 Fajr, 1 Sunrise, 2 Dhuhr, 3 Asr, 4 (not produced by
    // calculatePrayerTimes), 5 Maghrib, 6 Isha.
    val prayerTimeCorrection = intArrayOf(0, 0, 0, 0, 0, 0, 0)
    // Slot 4 takes no area offset. The DTO's six fields map to slots 0–3, 5 and 6.
    val areaCorrection = intArrayOf(
      areaOffsets.fajr,
      areaOffsets.sunrise,
      areaOffsets.dhuhr,
      areaOffsets.asr,
      0,
      areaOffsets.maghrib,
      areaOffsets.isha
    )
    val cityCorrections = intArrayOf(0, 0, 0, 0, 0, 0, 0)

    // For either of the two place names below, matched case-insensitively as a substring of the
    // location name, Maghrib (slot 5) gets 4 extra minutes.
    if (locationName != null) {
      if (locationName
          .lowercase(Locale.getDefault())
          .contains("bandung")
      ) {
        cityCorrections[5] = 4
      } else if (locationName
          .lowercase(Locale.getDefault())
          .contains("cimahi")
      ) {
        cityCorrections[5] = 4
      }
    }

    for (i in 0..6) {
      prayerTimeCorrection[i] += areaCorrection[i]
    }

    for (i in 0..6) {
      prayerTimeCorrection[i] += cityCorrections[i]
    }

    // The angle-based high-latitude rule is the default, and only UOIF switches it to MidNight.
    prayTime.setAdjustHighLats(prayTime.AngleBased)

    when (calculationMethod) {
      CalculationMethodEnum.IMS -> {
        prayTime.setCalcMethod(prayTime.getCustom())
        var ims = intArrayOf(2, 0, 2, 2, 0, 3, 2)
        // For country "ID", times round up and Dhuhr gets +3 instead of +2. Other IMS countries
        // keep the default rounding.
        if (countryCode == "ID") {
          prayTime.roundingMethod = PrayTime.ROUNDING_CEIL
          ims = intArrayOf(2, 0, 3, 2, 0, 3, 2)
        }
        for (i in 0..6) {
          prayerTimeCorrection[i] += ims[i]
        }
      }
      // MUIS uses the same custom method and the same minute table as IMS outside "ID".
      CalculationMethodEnum.MUIS -> {
        prayTime.setCalcMethod(prayTime.getCustom())
        var ims = intArrayOf(2, 0, 2, 2, 0, 3, 2)
        for (i in 0..6) {
          prayerTimeCorrection[i] += ims[i]
        }
      }
      CalculationMethodEnum.MWL -> {
        prayTime.setCalcMethod(prayTime.getMWL())
        // Country-specific MWL tunings are added to the area and city minutes. Slots whose line
        // assigns the slot to itself keep their value.
        if (countryCode == "DZ") {
          prayerTimeCorrection[0] += 1
          prayerTimeCorrection[1] = prayerTimeCorrection[1]
          prayerTimeCorrection[2] += 1
          prayerTimeCorrection[3] = prayerTimeCorrection[3]
          prayerTimeCorrection[5] += 4
          prayerTimeCorrection[6] = prayerTimeCorrection[6]
        } else if (countryCode == "MA") {
          prayerTimeCorrection[0] -= 6
          prayerTimeCorrection[1] -= 1
          prayerTimeCorrection[2] += 5
          prayerTimeCorrection[3] = prayerTimeCorrection[3]
          prayerTimeCorrection[5] += 5
          prayerTimeCorrection[6] += 1
        } else if (countryCode == "TR") {
          prayerTimeCorrection[0] = prayerTimeCorrection[0] //0
          prayerTimeCorrection[1] -= 7
          prayerTimeCorrection[2] += 5
          prayerTimeCorrection[3] += 4
          prayerTimeCorrection[5] += 6
          prayerTimeCorrection[6] = prayerTimeCorrection[6] - 1 //-1
        }
      }
      CalculationMethodEnum.ISNA -> {
        prayTime.setCalcMethod(prayTime.getISNA())
      }
      CalculationMethodEnum.EGYPT -> {
        prayTime.setCalcMethod(prayTime.getEgypt())
        if (countryCode == "JO") {
          prayerTimeCorrection[0] += 7 //+7
          prayerTimeCorrection[1] -= 6
          prayerTimeCorrection[2] = prayerTimeCorrection[2]
          prayerTimeCorrection[3] += 1 //+1
          prayerTimeCorrection[5] += 6
          prayerTimeCorrection[6] += 3 //+3
        }
      }
      CalculationMethodEnum.MAKKAH -> {
        // In Hijri month 9 for "SA", Isha gets +30 unless the user's Isha correction is already in
        // 28..32. The user correction is still added later, so corrections[4] = 0 gives +30 and
        // corrections[4] = 30 gives +30 from the user only.
        if (hijri.month == 9 &&
          countryCode != null &&
          countryCode == "SA"
        ) {
          if (corrections[4] < 28 || corrections[4] > 32) {
            prayerTimeCorrection[6] += 30
          }
        }
        prayTime.setCalcMethod(prayTime.getMakkah())
        prayTime.roundingMethod = PrayTime.ROUNDING_UQ
      }
      CalculationMethodEnum.KARACHI -> {
        prayTime.setCalcMethod(prayTime.getKarachi())
      }
      CalculationMethodEnum.UOIF -> {
        prayTime.setCalcMethod(prayTime.getUoif())
        // UOIF shifts Fajr -5, Dhuhr +5, Maghrib +3 and Isha +5, and uses the MidNight
        // high-latitude rule.
        val uoif = intArrayOf(-5, 0, 5, 0, 0, 3, 5)
        prayTime.setAdjustHighLats(prayTime.MidNight)
        for (i in 0..6) {
          prayerTimeCorrection[i] += uoif[i]
        }
      }
      CalculationMethodEnum.TEHRAN -> {
        prayTime.setCalcMethod(prayTime.getTehran())
      }
      CalculationMethodEnum.JAFARI -> {
        prayTime.setCalcMethod(prayTime.getJafari())
      }
      CalculationMethodEnum.QATAR -> {
        prayTime.setCalcMethod(prayTime.getQatar())
      }
      CalculationMethodEnum.DUBAI -> {
        prayTime.setCalcMethod(prayTime.getDubai())
        // Kuwait settings replace the Dubai ones
        prayTime.setCalcMethod(prayTime.Kuwait)
      }
      CalculationMethodEnum.KUWAIT -> {
        prayTime.setCalcMethod(prayTime.Kuwait)
      }
      else -> {
      }
    }

    // Any Asr value other than STANDARD or HANAFI leaves PrayTime's Asr rule untouched.
    when (asrCalculation) {
      AsrCalculationEnum.STANDARD -> {
        prayTime.setAsrJuristic(prayTime.getShafii())
      }
      AsrCalculationEnum.HANAFI -> {
        prayTime.setAsrJuristic(prayTime.getHanafi())
      }
      else -> {
      }
    }

    // The user's five corrections map onto slots 0, 2, 3, 5 and 6, and Sunrise (slot 1) is never
    // user-corrected. They are added last, after every automatic tuning.
    prayerTimeCorrection[0] += corrections[0]
    prayerTimeCorrection[2] += corrections[1]
    prayerTimeCorrection[3] += corrections[2]
    prayerTimeCorrection[5] += corrections[3]
    prayerTimeCorrection[6] += corrections[4]

    // The 24-hour output keeps the hour in 0–23, which the hour-based day rollover in
    // calculatePrayerTimes relies on. tune gets the fully summed array, so it must come after
    // every adjustment above.
    prayTime.setTimeFormat(prayTime.getTime24())
    prayTime.tune(prayerTimeCorrection)
  }


}
