/*
 * Resolves per-day prayer-time offsets for a country and refreshes the stores behind them.
 * getPrayerOffsets serves the six listed country codes from dated DAO rows. Every other code comes
 * from a JSON map of comma-separated integers kept in shared preferences.
 * updateDynamicPrayerOffsets fills the DAO from the backend's dynamic offsets, and
 * updatePrayerOffsets stores the backend's country offsets as JSON in preferences.
 */
package com.zenvavio.prayertime.module.prayerschedule.service.impl

import a9.Logger
import a9.PreferenceNameProvider

import android.content.Context
import android.preference.PreferenceManager

import com.zenvavio.prayertime.module.prayerschedule.backend.dto.PrayerOffsetsDto
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerOffsetsEntity

import de.GsonBuilderHelper

import hg.PrayerOffsetsBackend

import ig.PrayerOffsetsDao

import kg.PrayerOffsetsService

import mn.HttpStatusException

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.json.JSONException
import org.json.JSONObject

import zf.LocationInfo

class PrayerOffetsServiceImpl(
    private val context: Context,
    private val offsetsBackend: PrayerOffsetsBackend,
    private val offsetsDao: PrayerOffsetsDao
) : PrayerOffsetsService {

    /**
     * Private-mode preferences file; updatePrayerOffsets writes the offsets JSON here.
     */
    val sharedPreferences = context.getSharedPreferences(PreferenceNameProvider.getPreferencesName(context), Context.MODE_PRIVATE)

    /**
     * Only the DAO path can return null, when no row of either kind exists; the preferences path
     * always returns a DTO.
     */
    override suspend fun getPrayerOffsets(countryCode: String, date: LocalDate): PrayerOffsetsDto? {
        return if (isCountrySpecific(countryCode)) {
            // A row is found only if its stored date string equals this ISO text.
            val dateStr = date.toString()
            // Offsets of kind 1 take precedence over those of kind 0
            val fetchOffset = offsetsDao.fetchOffset(1, countryCode, dateStr)
                ?: offsetsDao.fetchOffset(0, countryCode, dateStr)
            Logger.log()
            fetchOffset
                ?.run { PrayerOffsetsDto(fajr = fajr, sunrise = sunrise, dhuhr = dhuhr, asr = asr, maghrib = maghrib, isha = isha) }
        } else {
            val offsets = HashMap<String, IntArray>()

            val jsonString = PreferenceManager.getDefaultSharedPreferences(context).getString("country_specific_offsets", null)

            if (jsonString != null) {
                try {
                    val jsonObject = JSONObject(jsonString)
                    val keys = jsonObject.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val offsetString = jsonObject.getString(key)
                        Logger.log()
                        // Trailing empty pieces are dropped and pieces trimmed, so "10, 0, -5, 3,
                        // 0, 2, 4," gives [10, 0, -5, 3, 0, 2, 4]; a non-numeric piece throws
                        // NumberFormatException, which is not caught.
                        val offsetArray = offsetString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.map {
                            it.trim().toInt()
                        }.toIntArray()

                        offsets[key] = offsetArray
                    }
                } catch (e: JSONException) {
                    // Countries parsed before the bad JSON stay in the map.
                    e.printStackTrace()
                }
            }

            // The array needs at least seven values; the example yields fajr 10, sunrise 0, dhuhr
            // -5, asr 3, maghrib 2, isha 4.
            if (offsets.containsKey(countryCode)) {
                Logger.log()
                val offsetArray = offsets[countryCode]
                // Index 4 of the stored array is not used
                PrayerOffsetsDto(
                    fajr = offsetArray!![0],
                    sunrise = offsetArray[1],
                    dhuhr = offsetArray[2],
                    asr = offsetArray[3],
                    maghrib = offsetArray[5],
                    isha = offsetArray[6]
                )
            } else {
                Logger.log()
                PrayerOffsetsDto()
            }

        }
    }

    private suspend fun isCountrySpecific(countryCode: String): Boolean {
        // Exact, case-sensitive match, so "gb" takes the preferences path.
        return listOf("MY", "TR", "SG", "GB", "ID", "SA").contains(countryCode)
    }

    suspend fun updateDynamicPrayerOffsets(locationInfo: LocationInfo) {
        try {
            // The date follows the location's time zone, not the device's.
            val date = DateTime.now(locationInfo.timeZone).toLocalDate()
            val offsets = offsetsBackend.getDynamicOffsets(locationInfo.location.latitude, locationInfo.location.longitude, locationInfo.countryCode, date.toString())
            Logger.log()
            // Each day is upserted against its kind-1 row, inserting when absent and overwriting
            // the six offsets otherwise; a null date throws midway, leaving earlier days written.
            for (prayerOffsets in offsets.prayerOffsets) {

                val fetchedOffset = offsetsDao.fetchOffset(1, locationInfo.countryCode, prayerOffsets.date!!)
                if (fetchedOffset == null) {
                    offsetsDao.save(
                        PrayerOffsetsEntity(
                            0,
                            locationInfo.countryCode,
                            prayerOffsets.date!!,
                            prayerOffsets.fajr,
                            prayerOffsets.sunrise,
                            prayerOffsets.dhuhr,
                            prayerOffsets.asr,
                            prayerOffsets.maghrib,
                            prayerOffsets.isha
                        )
                    )
                } else {
                    Logger.log()
                    fetchedOffset.fajr = prayerOffsets.fajr
                    fetchedOffset.sunrise = prayerOffsets.sunrise
                    fetchedOffset.dhuhr = prayerOffsets.dhuhr
                    fetchedOffset.asr = prayerOffsets.asr
                    fetchedOffset.maghrib = prayerOffsets.maghrib
                    fetchedOffset.isha = prayerOffsets.isha
                    offsetsDao.update(fetchedOffset)
                }
            }
        } catch (e: HttpStatusException) {
            // Other HTTP statuses are ignored with nothing changed.
            if (e.code == 404) {
                Logger.log()
                offsetsDao.clearDynamicOffset()
            }
        }

    }

    suspend fun updatePrayerOffsets(latitude: String, longitude: String) {
        val offsets = offsetsBackend.getCountrySpecificOffsets(latitude, longitude)
        Logger.log()
        // A failing backend call throws before anything is stored; apply writes to disk in the
        // background.
        val jsonString = GsonBuilderHelper().create().toJson(offsets)
        Logger.log()
        sharedPreferences.edit()
            .putString("country_specific_offsets", jsonString).apply()
    }


}
