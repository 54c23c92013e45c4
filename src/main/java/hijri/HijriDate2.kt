/*
 * Immutable Hijri date triple, parcelable and mapped to JSON keys, whose step methods return new
 * instances on a twelve-month year.
 */
package hijri

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HijriDate2(
        @SerializedName("year") val year: Int,
        @SerializedName("month") val month: Int,
        @SerializedName("day") val day: Int
) : Parcelable {
    // Every month is treated as having 30 days
    fun nextDay(): HijriDate2 {
        var d = day + 1
        var m = month
        var y = year
        // Day 30 rolls to day 1 of the next month; 30/12/1445 becomes 1/1/1446.
        if (d == 31) {
            if (++m == 13) {
                y++
                m = 1
                d = 1
            } else {
                d = 1
            }
        }
        return HijriDate2(y, m, d)
    }

    fun previousDay(): HijriDate2 {
        var d = day - 1
        var m = month
        var y = year
        // Day 1 goes back to day 30 of the prior month; 1/1/1446 becomes 30/12/1445.
        if (d == 0) {
            d = 30
            m--
            if (m == 0) {
                y--
                m = 12
            }
        }
        return HijriDate2(y, m, d)
    }

    /**
     * Space-separated day, month and year, with unpadded numbers.
     */
    override fun toString(): String = "$day $month $year"
}
