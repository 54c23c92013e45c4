/*
 * A function object whose kind picks one of two steps for a chosen search result: kind 0 builds a
 * LocationDetail from a detail DTO, and any other kind pairs a LocationDetail with its time zone
 * id.
 */
package com.zenvavio.prayertime.module.location.service.impl

import api.ApiServices
import com.zenvavio.prayertime.api.dto.LocationSuggestionDetailDto
import com.zenvavio.prayertime.api.dto.TimeZoneDto
import io.reactivex.rxjava3.core.Single
import locationdetail.LocationDetail
import app.ui.sheet.LocationSearchResult
import logging.LoggerHolder

class PlaceDetailMapper(
    private val searchResult: LocationSearchResult,
    private val kind: Int
): (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val dto = o as LocationSuggestionDetailDto
                LocationDetail(searchResult.result, dto.latitude, dto.longitude, dto.address)
            }
            else -> {
                val locationDetail = o as LocationDetail
                val detailSingle = Single.just(locationDetail)
                val latitude = locationDetail.latitude
                val longitude = locationDetail.longitude
                val timeZoneApi = ApiServices.timeZoneApi.value
                LoggerHolder.logger.log()
                val timeZoneSingle = timeZoneApi.getTimeZone(latitude, longitude)
                    .map { timeZoneDto: TimeZoneDto -> timeZoneDto.timeZoneId }
                // Returns a Single, not the Triple; once subscribed it emits Triple(searchResult,
                // detail, timeZoneId) after the time zone call succeeds, and an error from that
                // call fails it.
                Single.zip(detailSingle, timeZoneSingle) { detail, timeZoneId ->
                    Triple(searchResult, detail, timeZoneId)
                }
            }
        }
    }
}
