/*
 * Declares turning one Gregorian date into a Hijri date, and building a Gregorian-to-Hijri mapping
 * for every day of a date range.
 */
package com.zenvavio.prayertime.module.hijri.service

import com.zenvavio.prayertime.module.hijri.domain.entity.GregorianHijriData
import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri

import org.joda.time.LocalDate

interface HijriDateCalculatorService {

    fun getHijriDate(date: LocalDate): Hijri

    fun generateGregorianHijriMapping(startDate: LocalDate, endDate: LocalDate): GregorianHijriData

}
