/*
 * Pairs a date-time with its Hijri date for one calendar day.
 */
package com.zenvavio.prayertime.model

import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri
import org.joda.time.DateTime

data class CalendarDay(val date: DateTime, val hijri: Hijri)
