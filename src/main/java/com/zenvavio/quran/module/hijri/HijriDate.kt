/*
 * Holds a Hijri date as year, month and day, plus a month length; ordering, equality and hashing
 * all use only the first three fields.
 */
package com.zenvavio.quran.module.hijri

import java.io.Serializable

@Suppress("unused")
class HijriDate(
    val year: Int,
    val month: Int,
    val day: Int,
    val monthLength: Int
) : Serializable, Comparable<HijriDate?> {

    /**
     * Equality goes through compareTo, so two dates that differ only in monthLength are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is HijriDate) {
            return compareTo(other) == 0
        }
        return false
    }

    override fun hashCode(): Int {
        var result = year
        result = 31 * result + month
        result = 31 * result + day
        return result
    }

    /**
     * Pads with zeros, e.g. year 1445, month 9, day 1 prints as 1445-09-01.
     */
    override fun toString(): String = String.format("%04d-%02d-%02d", year, month, day)

    // a null date compares as if all of its fields were 0
    override fun compareTo(other: HijriDate?): Int {
        var k = year.compareTo(other?.year ?: 0)
        if (k != 0) return k
        k = month.compareTo(other?.month ?: 0)
        if (k != 0) return k
        return day.compareTo(other?.day ?: 0)
    }

    companion object {
        private const val serialVersionUID: kotlin.Long = 1L
    }
}
