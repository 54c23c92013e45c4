/*
 * Supplies per-prayer minute offsets for a country and date, choosing between two stores.
 * Countries on the dynamic list are answered from the Room-style DAO, first by exact date, then by
 * the closest stored date; every other country is answered by parsing a JSON map of
 * comma-separated offsets kept in the default shared preferences. initOffsets seeds that JSON only
 * when the key is absent, and updatePrayerOffsets overwrites it with the backend's response.
 * updateDynamicPrayerOffsets fills the DAO from the backend by inserting new dates and updating
 * dates already stored.
 */
package com.zenvavio.prayertime.module.prayerschedule.service

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.google.gson.GsonBuilder
import com.zenvavio.prayertime.module.location.entity.ScheduleLocation
import com.zenvavio.prayertime.module.prayerschedule.backend.PrayerOffsetsBackend
import com.zenvavio.prayertime.module.prayerschedule.backend.dto.PrayerOffsetsDto
import com.zenvavio.prayertime.module.prayerschedule.database.PrayerOffsetDao
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerOffset

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

import timber.log.Timber

/**
 * Prayer Time offsets provider. Countries with dynamic offsets are read from the local database,
 * other countries use the static offsets kept in shared preferences.
 */
class PrayerOffetsServiceImpl @Inject constructor(
    @ApplicationContext val context: Context,
    private val offsetsBackend: PrayerOffsetsBackend,
    private val offsetDao: PrayerOffsetDao,
) : PrayerOffsetsService {
    /**
     * Holds the store for the "country_specific_offsets" key that initOffsets and
     * updatePrayerOffsets write.
     */
    private val defaultSharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Static offset. This function will return static offsets based on country code
     */
    private fun getStaticOffsets(countryCode: String): PrayerOffsetsDto {
        // first parse the static offsets
        val temp = HashMap<String, IntArray>()
        // Re-parses the whole JSON on every call, so a new value written by updatePrayerOffsets is
        // seen on the next lookup without any cache to clear.
        val data = android.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .getString("country_specific_offsets", null)
        if (data != null) {
            try {
                val offsets = JSONObject(data)
                val keys = offsets.keys()
                while (keys.hasNext()) {
                    val category = keys.next()
                    val off = offsets.getString(category)
                    Timber.d("Static offsets $category $off")
                    // dropLastWhile removes trailing empty pieces, so a trailing comma does not
                    // produce an empty string for toInt.
                    val splitted = off.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    val values = IntArray(splitted.size)
                    for (i in splitted.indices) {
                        // The trim removes spaces and control characters, so a piece such as " -2"
                        // parses as -2.
                        values[i] = splitted[i].trim { it <= ' ' }.toInt()
                    }
                    temp[category] = values
                }
            } catch (err: JSONException) {
                // Countries parsed before the failing entry stay in temp, so a later bad entry
                // does not hide earlier ones.
                err.printStackTrace()
            }
        }
        if(temp.containsKey(countryCode)) {
            Timber.d("Using static offsets from db $countryCode")
            // Each entry is expected to hold at least seven integers, and index 4 is never read.
            // For example, "8, 0, 1, 0, 0, -2, 0" gives fajr 8, sunrise 0, dhuhr 1, asr 0, maghrib
            // -2 and isha 0.
            val offsets = temp[countryCode]!!
            return PrayerOffsetsDto(
                fajr = offsets[0],
                sunrise = offsets[1],
                dhuhr = offsets[2],
                asr = offsets[3],
                maghrib = offsets[5],
                isha = offsets[6]
            )
        } else {
            Timber.d("No static offsets found for $countryCode")
            // Returned both when the key is missing, which happens if initOffsets has not run, and
            // when the country is absent from the map.
            return PrayerOffsetsDto()
        }
    }

    /**
     * The dynamic check runs first, so a country on the dynamic list never reaches the
     * shared-preference offsets, even if it appears in that JSON.
     */
    override suspend fun getPrayerOffsets(countryCode: String, date: LocalDate): PrayerOffsetsDto {
        // check if given country is supported by dynamic offsets
        if(isCountryHasDynamicOffsets(countryCode)) {
            // The Joda LocalDate string is ISO yyyy-MM-dd, which is the same format
            // updateDynamicPrayerOffsets stores as the row date.
            val localOffset = offsetDao.getOffsetByDate(countryCode, date.toString())
            if(localOffset != null) {
                Timber.d("Using dynamic offsets from db ${localOffset.date}")
                val offsets = localOffset
                return PrayerOffsetsDto(
                    fajr = offsets.fajr,
                    sunrise = offsets.sunrise,
                    dhuhr = offsets.dhuhr,
                    asr = offsets.asr,
                    maghrib = offsets.maghrib,
                    isha = offsets.isha
                )
            } else {
                // We got nothing for the given date, search for closest date
                val closets = offsetDao.getClosestOffset(countryCode, date.toString())
                if(closets != null) {
                    Timber.d("Using closest offsets ${closets.date}")
                    val offsets = closets
                    return PrayerOffsetsDto(
                        fajr = offsets.fajr,
                        sunrise = offsets.sunrise,
                        dhuhr = offsets.dhuhr,
                        asr = offsets.asr,
                        maghrib = offsets.maghrib,
                        isha = offsets.isha
                    )
                }

                Timber.d("No offsets found")
                // Reached when the DAO has no rows to offer for this country.
                return PrayerOffsetsDto()
            }
        } else {
            return getStaticOffsets(countryCode)
        }
    }

    override fun initOffsets() {
        // Seeds the defaults only on first use, so offsets already saved by updatePrayerOffsets
        // are not replaced.
        if(defaultSharedPreferences.contains("country_specific_offsets") == false){
            defaultSharedPreferences
                .edit()
                .putString("country_specific_offsets", """{"MY":"8, 0, 1, 0, 0, -2, 0","TR":"0, -7, 5, 4, 0, 6, -1","KW":"2, 0, 0, 0, 0, 0, -9"},"SG":"-2, 0, 0, -2, 0, -2, -1"}""")
                .apply()
        }
    }

    override suspend fun isCountryHasDynamicOffsets(countryCode: String) : Boolean {
        // This list decides which branch getPrayerOffsets takes.
        return countryCode in arrayListOf("MY", "TR", "SG", "GB")
    }

    override suspend fun isCountryNeedOffsets(countryCode: String): Boolean {
        // Returns false for the four dynamic countries and also for ID.
        return countryCode !in listOf("ID", "MY", "TR", "SG", "GB")
    }

    /**
     * Updater to update dynamic prayer offsets,  we store the dynamic offsets in the local db
     */
    override suspend fun updateDynamicPrayerOffsets(scheduleLocation: ScheduleLocation) {
        try{
            // The date is taken in the location's own time zone, so the request asks for that
            // place's current day rather than the device's.
            val dateNow = DateTime.now(scheduleLocation.timeZone).toLocalDate()
            val latitude = scheduleLocation.location.latitude
            val longitude = scheduleLocation.location.longitude
            val country = scheduleLocation.countryCode
            val date = dateNow.toString()
            val data = offsetsBackend.getDynamicOffsets(latitude, longitude, country, date)
            Timber.d("Dynamic offsets from server ${data.location}")
            for(offset in data.offsets) {
                // Lookup by country and date makes the loop an upsert: a date returned again
                // updates its row instead of adding a duplicate.
                val existingOffset = offsetDao.getOffsetByDate(country, offset.date!!)
                if(existingOffset == null) {
                    val offsetDB = PrayerOffset(
                        id = 0,
                        countryCode = country,
                        date = offset.date!!,
                        fajr = offset.fajr,
                        sunrise = offset.sunrise,
                        dhuhr = offset.dhuhr,
                        asr = offset.asr,
                        maghrib = offset.maghrib,
                        isha = offset.isha
                    )
                    offsetDao.insert(offsetDB)
                } else {
                    // update prayer offsets
                    Timber.d("existing offset is not null")
                    existingOffset.fajr = offset.fajr
                    existingOffset.sunrise = offset.sunrise
                    existingOffset.dhuhr = offset.dhuhr
                    existingOffset.asr = offset.asr
                    existingOffset.maghrib = offset.maghrib
                    existingOffset.isha = offset.isha
                    offsetDao.update(existingOffset)
                }
            }
        } catch (e: HttpException){
            if(e.code() == 404){
                // delete all dynamic offets
                Timber.d("No schedule for this location")
                // On a 404 the stored dynamic rows are removed through deleteAll, and lookups then
                // fall through to the empty DTO. Other HTTP codes are caught and ignored, while
                // non-HTTP exceptions propagate to the caller.
                offsetDao.deleteAll()
            }
        }
    }

    /**
     * Static prayer offsets, fetched from the backend and stored in the default SharedPreferences
     */
    override suspend fun updatePrayerOffsets(source: String, countryCode: String) {
        val data = offsetsBackend.getOffsets(source, countryCode)
        Timber.d("Offsets from server $data")
        val gson = GsonBuilder().create()
        // The serialized form must map country codes to comma-separated strings, because
        // getStaticOffsets reads each value with getString and splits it on commas.
        val str = gson.toJson(data)
        Timber.d("Offsets str $str")
        // apply() writes asynchronously, but the in-memory preferences change at once, so a
        // following getStaticOffsets call sees the new JSON.
        defaultSharedPreferences
            .edit()
            .putString("country_specific_offsets", str)
            .apply()
    }
}
