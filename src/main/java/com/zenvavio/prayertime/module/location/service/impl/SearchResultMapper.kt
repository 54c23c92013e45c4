/*
 * Adapts one SearchResult through two steps chosen by mode. The first copies place coordinates and
 * country code into a LocationDetail. The second fetches a time zone for a detail's coordinates,
 * maps that response, and merges it with the detail through a DetailCombiner tied to the same
 * SearchResult.
 */
package com.zenvavio.prayertime.module.location.service.impl

import app.measurement.c0_2
import adapter.FunctionAdapter
import api.ApiServices
import api.TimeZoneApi
import ck.m_2
import com.zenvavio.prayertime.api.dto.LocationSuggestionDetailDto
import com.zenvavio.prayertime.api.dto.TimeZoneDto
import combine.CombineAdapter
import convert.ResponseMapper
import model.DetailCombiner
import model.SearchResult
import nk.v_2
import place.LocationDetail

/**
 * Mode 0 turns a place detail into a [LocationDetail]; any other mode turns a
 * [LocationDetail] into a single that zips it with its time zone.
 */
class SearchResultMapper(
    private val searchResult: SearchResult,
    private val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (mode) {
            0 -> {
                val placeDetail = input as LocationSuggestionDetailDto
                // Only searchResult.result is kept from the search result; latitude, longitude and
                // country code all come from the fetched place detail.
                return LocationDetail(
                    searchResult.result,
                    placeDetail.latitude,
                    placeDetail.longitude,
                    placeDetail.countryCode
                )
            }
            else -> {
                val locationDetail = input as LocationDetail
                val detailSingle = v_2(locationDetail, 2)
                // The value held by ApiServices.timeZoneApi is cast to TimeZoneApi, so a value of
                // any other type fails here with ClassCastException.
                val timeZoneApi = ApiServices.timeZoneApi.value as TimeZoneApi
                c0_2.f()
                val timeZoneSingle: m_2<TimeZoneDto> = timeZoneApi.getTimeZone(
                    locationDetail.latitude,
                    locationDetail.longitude
                )
                val mappedTimeZoneSingle = ok.b_2(timeZoneSingle, FunctionAdapter(ResponseMapper(5), 11), 1)
                val combiner = CombineAdapter(DetailCombiner(searchResult, 2), 25)
                // Both singles go into one array in a fixed order, the detail first and the mapped
                // time zone second, and the combiner built with this searchResult merges their
                // results.
                return ok.b_2(arrayOf<m_2<*>>(detailSingle, mappedTimeZoneSingle), combiner, 3)
            }
        }
    }
}
