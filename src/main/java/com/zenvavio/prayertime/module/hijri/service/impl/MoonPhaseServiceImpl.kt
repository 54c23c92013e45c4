/*
 * Maps a Joda DateTime to one of the MoonPhaseEnum stages. getMoonPhase converts the date to a
 * Julian date with calculateJulianDate2, passes it to MoonPhase.phase, and then matches the result
 * against a fixed ladder of signed ranges. Positive values map to the waxing names up to
 * FULL_MOON, and negative values map to the waning names back toward NEW_MOON. The class holds no
 * state.
 */
package com.zenvavio.prayertime.module.hijri.service.impl

import com.zenvavio.prayertime.module.hijri.domain.entity.MoonPhaseEnum
import com.zenvavio.prayertime.module.hijri.lib.MoonPhase
import com.zenvavio.prayertime.module.hijri.service.MoonPhaseService
import javax.inject.Inject
import org.joda.time.DateTime
import timber.log.Timber

class MoonPhaseServiceImpl @Inject constructor() : MoonPhaseService {

    /**
     * The ranges share their endpoints, so the first check that matches wins: a phase of exactly
     * 0.52 returns NEW_MOON rather than HILAL, and 6.0 returns WAXING_CRESCENT_1.
     */
    override fun getMoonPhase(dateTime: DateTime): MoonPhaseEnum {

        // Calculate julian date from date time
        val julianDay = calculateJulianDate2(dateTime)

        // Get phase angle
        val phase = MoonPhase.phase(julianDay)

        Timber.d("Moon phase illumination: " + phase + " " + julianDay)
        // MOON TYPES
        if (-0.4 <= phase && phase <= 0.52) {
            return MoonPhaseEnum.NEW_MOON
        }
        if (0.52 <= phase && phase <= 1.5) {
            return MoonPhaseEnum.HILAL
        }
        if (1.5 <= phase && phase <= 6.0) {
            return MoonPhaseEnum.WAXING_CRESCENT_1
        }
        if (6.0 <= phase && phase <= 11.0) {
            return MoonPhaseEnum.WAXING_CRESCENT_2
        }
        if (11.0 <= phase && phase <= 17.0) {
            return MoonPhaseEnum.WAXING_CRESCENT_3
        }
        if (17.0 <= phase && phase <= 23.0) {
            return MoonPhaseEnum.WAXING_CRESCENT_4
        }
        if (23.0 <= phase && phase <= 29.0) {
            return MoonPhaseEnum.WAXING_CRESCENT_5
        }
        if (29.0 <= phase && phase <= 36.0) {
            return MoonPhaseEnum.WAXING_CRESCENT_6
        }
        if (36.0 <= phase && phase <= 47.0) {
            return MoonPhaseEnum.WAXING_CRESCENT_7
        }
        if (47.0 <= phase && phase <= 53.0) {
            return MoonPhaseEnum.FIRST_QUARTER // separuh pertama
        }
        if (53.0 <= phase && phase <= 58.0) {
            return MoonPhaseEnum.WAXING_GIBBOUS_1
        }
        if (58.0 <= phase && phase <= 62.0) {
            return MoonPhaseEnum.WAXING_GIBBOUS_2
        }
        if (62.0 <= phase && phase <= 68.0) {
            return MoonPhaseEnum.WAXING_GIBBOUS_3
        }
        if (68.0 <= phase && phase <= 74.0) {
            return MoonPhaseEnum.WAXING_GIBBOUS_4
        }
        if (74.0 <= phase && phase <= 80.0) {
            return MoonPhaseEnum.WAXING_GIBBOUS_5
        }
        if (80.0 <= phase && phase <= 90.0) {
            return MoonPhaseEnum.WAXING_GIBBOUS_6
        }
        if (90.0 <= phase && phase <= 97.5) {
            return MoonPhaseEnum.WAXING_GIBBOUS_7
        }
        if (97.5 <= phase && phase <= 102.5) {
            return MoonPhaseEnum.FULL_MOON
        }
        // FULL_MOON is matched on both signs, so a value such as -99.0 also returns FULL_MOON.
        if (-100.2 <= phase && phase <= -97.5) {
            return MoonPhaseEnum.FULL_MOON
        }
        if (-97.5 <= phase && phase <= -90.0) {
            return MoonPhaseEnum.WANING_GIBBOUS_1
        }
        if (-90.0 <= phase && phase <= -80.0) {
            return MoonPhaseEnum.WANING_GIBBOUS_2
        }
        if (-80.0 <= phase && phase <= -74.0) {
            return MoonPhaseEnum.WANING_GIBBOUS_3
        }
        if (-74.0 <= phase && phase <= -68.0) {
            return MoonPhaseEnum.WANING_GIBBOUS_4
        }
        if (-68.0 <= phase && phase <= -62.0) {
            return MoonPhaseEnum.WANING_GIBBOUS_5
        }
        if (-62.0 <= phase && phase <= -58.0) {
            return MoonPhaseEnum.WANING_GIBBOUS_6
        }
        if (-58.0 <= phase && phase <= -53.0) {
            return MoonPhaseEnum.WANING_GIBBOUS_7
        }
        if (-53.0 <= phase && phase <= -47.0) {
            return MoonPhaseEnum.THIRD_QUARTER // separuh akhir
        }
        if (-47.0 <= phase && phase <= -36.0) {
            return MoonPhaseEnum.WANING_CRESCENT_1
        }
        if (-36.0 <= phase && phase <= -29.0) {
            return MoonPhaseEnum.WANING_CRESCENT_2
        }
        if (-29.0 <= phase && phase <= -23.0) {
            return MoonPhaseEnum.WANING_CRESCENT_3
        }
        if (-23.0 <= phase && phase <= -17.0) {
            return MoonPhaseEnum.WANING_CRESCENT_4
        }
        if (-17.0 <= phase && phase <= -11.0) {
            return MoonPhaseEnum.WANING_CRESCENT_5
        }
        if (-11.0 <= phase && phase <= -6.0) {
            return MoonPhaseEnum.WANING_CRESCENT_6
        }
        if (-6.0 <= phase && phase <= -3.0) {
            return MoonPhaseEnum.WANING_CRESCENT_7
        }
        if (-3.0 <= phase && phase <= -0.4) {
            return MoonPhaseEnum.WANING_CRESCENT_8
        }
        // Any value outside every range above, such as 150.0 or -120.0, ends here as NEW_MOON. So
        // does NaN, because every comparison with NaN is false.
        return MoonPhaseEnum.NEW_MOON
    }

    /**
     * The Gregorian correction is always applied, and the fields are read in the DateTime's own
     * zone without converting to UTC. Example for 2000-01-01 12:00:00: m=1, so y=1999 and m=13;
     * A=19, B=-13; C=int(365.25*6715)=2452653; D1=int(30.6001*14)=428;
     * 2452653+428+1-13-1524.5=2451544.5, plus 12/24 gives 2451545.0.
     */
    fun calculateJulianDate2(dateTime: DateTime): Double {

        var y = dateTime.year
        var m = dateTime.monthOfYear
        val D = dateTime.dayOfMonth
        val h = dateTime.hourOfDay
        val mm = dateTime.minuteOfHour
        val ss = dateTime.secondOfMinute

        // January and February count as months 13 and 14 of the previous year, which the 30.6001
        // month term expects.
        if (m <= 2) {
            y -= 1
            m += 12
        }

        val A = y / 100
        val B = 2 - A + A / 4

        val C = (365.25 * (y + 4716)).toInt()
        val D1 = (30.6001 * (m + 1)).toInt()

        // The time of day is added as a fraction of a day, and the .5 offset means midnight gives
        // a fraction of .5.
        return C + D1 + D + B - 1524.5 + (h + mm / 60.0 + ss / 3600.0) / 24
    }
}
