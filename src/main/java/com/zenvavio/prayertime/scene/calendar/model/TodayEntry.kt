/*
 * Pairs a date with a correction value and an optional Hijri date and its text.
 */
package com.zenvavio.prayertime.scene.calendar.model

import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri
import org.joda.time.LocalDate

data class TodayEntry(
    val correctionValue:Int,
    val masehi: LocalDate,
    var hijri : Hijri? = null,
    var strHijri:String? = null
){
    override fun toString(): String {
        val strCorVal = correctionValue.toString()
        // Positive values gain a plus sign, so 2 shows "+2 : text". Zero and negative values print
        // unchanged, and a null strHijri prints "null".
        return "${if (correctionValue > 0) "+$correctionValue" else strCorVal} : $strHijri"
    }
}
