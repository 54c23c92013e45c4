/*
 * Models a Hijri date with mutable year, month and day. It carries Gson key names and Android
 * Parcelable support, so it can be parsed from JSON and passed through Bundles. Day stepping
 * treats every month as 30 days long. The moon phase comes from the day of month alone.
 */
package com.zenvavio.prayertime.module.hijri.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Hijri(
    @SerializedName("year") var year: Int,
    @SerializedName("month") var month: Int,
    @SerializedName("day") var day: Int
) : Parcelable {

    override fun toString(): String {
        // Prints the day first: Hijri(1445, 9, 1) gives "1 9 1445".
        return "$day $month $year"
    }

    // Every month is treated as 30 days long
    fun getTomorrowFlattened(): Hijri {
        var resultDay = day
        var resultMonth = month
        var resultYear = year

        resultDay += 1

        // Rollover happens only on reaching exactly 31, so 30/12/1445 becomes 1/1/1446. A day
        // already above 30 just keeps growing.
        if (resultDay == 31) {
            resultMonth += 1
            resultDay = 1

            if (resultMonth == 13) {
                resultYear += 1
                resultDay = 1
                resultMonth = 1
            }
        }

        return Hijri(resultYear, resultMonth, resultDay)
    }

    // Every month is treated as 30 days long
    fun getYesterdayFlattened(): Hijri {
        var resultDay = day
        var resultMonth = month
        var resultYear = year

        resultDay -= 1

        // For example, 1/1/1446 steps back to 30/12/1445.
        if (resultDay == 0) {
            resultDay = 30
            resultMonth -= 1
            if (resultMonth == 0) {
                resultMonth = 12
                resultYear -= 1
            }
        }

        return Hijri(resultYear, resultMonth, resultDay)
    }

    fun getMoonPhase(): MoonPhaseEnum {
        // when takes the first matching branch, so overlapping ranges resolve early. Day 5 gives
        // WAXING_CRESCENT_2, 14 gives WAXING_GIBBOUS_3, 21 gives WANING_GIBBOUS_3, 24 gives
        // WANING_CRESCENT_1 and 29 gives NEW_MOON. Zero, negative days and days over 30 fall to
        // NEW_MOON.
        return when (day) {
            1 -> MoonPhaseEnum.HILAL
            in (2..3) -> MoonPhaseEnum.WAXING_CRESCENT_1
            in (4..5) -> MoonPhaseEnum.WAXING_CRESCENT_2
            in (5..6) -> MoonPhaseEnum.WAXING_CRESCENT_3
            in (7..8) -> MoonPhaseEnum.FIRST_QUARTER
            in (9..10) -> MoonPhaseEnum.WAXING_GIBBOUS_1
            in (11..12) -> MoonPhaseEnum.WAXING_GIBBOUS_2
            in (13..14) -> MoonPhaseEnum.WAXING_GIBBOUS_3
            in (14..15) -> MoonPhaseEnum.FULL_MOON
            in (16..17) -> MoonPhaseEnum.WANING_GIBBOUS_1
            in (18..19) -> MoonPhaseEnum.WANING_GIBBOUS_2
            in (20..21) -> MoonPhaseEnum.WANING_GIBBOUS_3
            in (21..22) -> MoonPhaseEnum.THIRD_QUARTER
            in (23..24) -> MoonPhaseEnum.WANING_CRESCENT_1
            in (24..25) -> MoonPhaseEnum.WANING_CRESCENT_2
            in (26..26) -> MoonPhaseEnum.WANING_CRESCENT_3
            in (27..27) -> MoonPhaseEnum.WANING_CRESCENT_4
            in (28..29) -> MoonPhaseEnum.NEW_MOON
            in (29..30) -> MoonPhaseEnum.NEW_MOON
            else -> MoonPhaseEnum.NEW_MOON
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(year)
        dest.writeInt(month)
        dest.writeInt(day)
    }

    class Creator : Parcelable.Creator<Hijri> {
        override fun createFromParcel(parcel: Parcel): Hijri {
            // The values are read back in year, month, day order, which must match writeToParcel
            // and the constructor.
            return Hijri(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Hijri?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Hijri> = Creator()
    }
}
