/*
 * Serves the same search contract through the app's own suggestion API. Both methods take the
 * request language from the language setting. The stored value "AUTO", which is also the default
 * when nothing is set, means the device locale's language code, for example "fr" on a French
 * device. searchLocation flattens the returned list into one emission per suggestion, and
 * fetchLocationDetail maps the place detail into a SuggestedLocationDetail. The language is read
 * when the method is called, not when the result is subscribed.
 */
package com.zenvavio.prayertime.module.location.service.impl

import android.content.Context
import android.preference.PreferenceManager
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.api.ApiManager
import com.zenvavio.prayertime.api.LocationSuggestionsService
import com.zenvavio.prayertime.manuallocation.LocationSearchResult
import com.zenvavio.prayertime.module.location.entity.SuggestedLocationDetail
import com.zenvavio.prayertime.module.location.service.SearchLocationService
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.toObservable
import java.util.Locale

class ZenvavioSearchLocationService(@ApplicationContext val context: Context) : SearchLocationService {

    /**
     * The service is taken from ApiManager once, when the instance is created.
     */
    val locationSuggestionsService: LocationSuggestionsService = ApiManager.locationSuggestionsService

    override fun searchLocation(name: String): Observable<LocationSearchResult> {
        var language = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.language_setting_key), "AUTO")

        // Any other stored value is sent to the API as it stands.
        if (language == "AUTO") {
            language = Locale.getDefault().language
        }

        // The lists from the API are split into separate emissions. An empty list completes
        // without any items.
        return locationSuggestionsService.getSuggestions(name, language!!)
                .toObservable()
                .flatMap { it.toObservable() }
                .map { LocationSearchResult(name, it.label, it.id) }
    }

    override fun fetchLocationDetail(searchResult: LocationSearchResult): Single<SuggestedLocationDetail> {
        var language = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.language_setting_key), "AUTO")

        if (language == "AUTO") {
            language = Locale.getDefault().language
        }

        return locationSuggestionsService.getSuggestedPlaceDetail(searchResult.placeId, language!!)
                .map {
                    // The name comes from the search result, not the response. The coordinates and
                    // country code come from the API.
                    SuggestedLocationDetail(searchResult.result, it.latitude, it.longitude, it.countryCode)
                }
    }
}
