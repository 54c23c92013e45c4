/*
 * Retrofit endpoints for place lookup: getSuggestions sends free text and a language code and
 * emits a list of suggestions, and getSuggestedPlaceDetail emits one suggestion's detail for its
 * locationId.
 */
package com.zenvavio.prayertime.api

import com.zenvavio.prayertime.api.dto.LocationSuggestionDetailDto
import com.zenvavio.prayertime.api.dto.LocationSuggestionDto
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface LocationSuggestionsService {
    @GET("/location/suggestions")
    fun getSuggestions(
        @Query("query") query: String,
        @Query("lang") language: String
    ): Single<List<LocationSuggestionDto>>

    @GET("/location/suggestiondetail")
    fun getSuggestedPlaceDetail(
        @Query("locationId") locationId: String,
        @Query("lang") language: String
    ): Single<LocationSuggestionDetailDto>
}
