/*
 * Looks up the time zone for a geographic position through the shared API client, logging the
 * request and reply and turning the response into the app's TimeZone model.
 */
package com.zenvavio.prayertime.module.location.service.impl

import com.zenvavio.prayertime.api.ApiManager
import com.zenvavio.prayertime.model.GeoPosition
import com.zenvavio.prayertime.model.TimeZone
import com.zenvavio.prayertime.module.location.service.TimeZoneService

import io.reactivex.Single

import timber.log.Timber

class TimeZoneServiceImpl: TimeZoneService {

    override fun fetchTimeZone(position: GeoPosition): Single<TimeZone?> {
        val timeZoneApiService = ApiManager.timeZoneApiService
        Timber.d("Fetching time zone for $position")
        // Errors from the API call pass through unchanged, and the map step below runs only on a
        // successful response.
        return timeZoneApiService.fetchTimeZone(position.latitude, position.longitude)
            .map<TimeZone?> { timeZoneDto ->
                Timber.d("Got time zone $timeZoneDto")
                // The map is typed nullable to match the interface's Single<TimeZone?>, though
                // this lambda always builds a non-null TimeZone.
                TimeZone(timeZoneDto.offset, timeZoneDto.dst, timeZoneDto.timeZoneId)
            }
    }

}
