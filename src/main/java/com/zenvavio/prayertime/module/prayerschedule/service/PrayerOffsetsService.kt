/*
 * Declares per-country prayer offset handling: initialisation, refresh from a named source or for
 * a location, checks whether a country has or needs offsets, and a nullable lookup for a date.
 */
package com.zenvavio.prayertime.module.prayerschedule.service

import com.zenvavio.prayertime.module.location.entity.ScheduleLocation
import com.zenvavio.prayertime.module.prayerschedule.backend.dto.PrayerOffsetsDto
import org.joda.time.LocalDate

interface PrayerOffsetsService {

    fun initOffsets()

    suspend fun updatePrayerOffsets(source: String, countryCode: String)

    suspend fun updateDynamicPrayerOffsets(scheduleLocation: ScheduleLocation)

    suspend fun isCountryHasDynamicOffsets(countryCode: String): Boolean

    suspend fun getPrayerOffsets(countryCode: String, date: LocalDate): PrayerOffsetsDto?

    suspend fun isCountryNeedOffsets(countryCode: String): Boolean

}
