/*
 * Implements LocationSearchService with the Places SDK: searchSuggestions turns a typed name into
 * search results, and fetchPlaceDetails resolves one chosen result into coordinates and an
 * address. Both wrap blocking Tasks.await calls in fromCallable, so nothing runs until
 * subscription and the subscribing thread is blocked, which Tasks.await does not allow on the main
 * thread.
 */
package com.zenvavio.prayertime.module.location.service.impl

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import locationdetail.LocationDetail
import app.ui.sheet.LocationSearchResult
import locationservice.LocationSearchService

class PlacesAutocompleteService(private val context: Context): LocationSearchService {
    /**
     * One token, created with the service, is attached to every prediction request made here.
     */
    private var sessionToken: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()
    private val placesClient: PlacesClient = Places.createClient(context)

    override fun searchSuggestions(name: String): Observable<List<LocationSearchResult>> {
        return Observable.fromCallable {
            val request = FindAutocompletePredictionsRequest.builder()
                .setQuery(name)
                .setSessionToken(sessionToken)
                .build()

            val task = placesClient.findAutocompletePredictions(request)
            Tasks.await(task).autocompletePredictions.map {
                LocationSearchResult(
                    name,
                    it.getPrimaryText(null).toString() + " " + it.getSecondaryText(null).toString(),
                    it.placeId,
                )
            }
        }
    }

    override fun fetchPlaceDetails(searchResult: LocationSearchResult): Single<LocationDetail> {
        return Single.fromCallable {
            val request = FetchPlaceRequest.newInstance(
                searchResult.placeId,
                listOf(
                    Place.Field.ID,
                    Place.Field.LOCATION,
                    Place.Field.FORMATTED_ADDRESS,
                )
            )
            val place = Tasks.await(placesClient.fetchPlace(request)).place
            // checkNotNull throws IllegalStateException when the place has no location, which the
            // Single delivers as an error; a missing address becomes an empty string.
            val location = checkNotNull(place.location)
            LocationDetail(
                searchResult.result,
                location.latitude,
                location.longitude,
                place.formattedAddress ?: ""
            )
        }
    }
}
