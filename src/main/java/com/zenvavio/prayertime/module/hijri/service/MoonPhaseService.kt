/*
 * Declares mapping one date and time to a MoonPhaseEnum value.
 */
package com.zenvavio.prayertime.module.hijri.service

import com.zenvavio.prayertime.module.hijri.domain.entity.MoonPhaseEnum

import org.joda.time.DateTime

interface MoonPhaseService {
    fun getMoonPhase(dateTime: DateTime): MoonPhaseEnum

}
