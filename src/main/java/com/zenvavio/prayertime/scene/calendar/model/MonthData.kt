/*
 * Pairs a YearMonth with two Hijri values named for its first and last days.
 */
package com.zenvavio.prayertime.scene.calendar.model

import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri
import java.time.YearMonth

data class MonthData (
    val yearMonth : YearMonth,
    val startHijriDay : Hijri,
    val endHijriDay : Hijri
)
