/*
 * Searches for cities through the Places SDK and turns a chosen prediction into coordinates and a
 * country code, with each step wrapped in an RxJava source. searchLocation emits one
 * LocationSearchResult per autocomplete prediction and then completes. fetchLocationDetail looks
 * up the place id of one of those results. Both methods share the token field: the searches and
 * the fetch that follows them send the same session token, and the fetch swaps in a fresh one so
 * the next search starts a new session. Both block on Tasks.await, so they must be subscribed off
 * the main thread.
 */
package com.zenvavio.prayertime.module.location.service.impl

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.zenvavio.prayertime.manuallocation.LocationSearchResult
import com.zenvavio.prayertime.module.location.entity.SuggestedLocationDetail
import com.zenvavio.prayertime.module.location.service.SearchLocationService
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber

class GoogleSearchLocationService(val context: Context) : SearchLocationService {

    /**
     * This one client serves every request from both methods.
     */
    private val client: PlacesClient = Places.createClient(context)

    /**
     * This token ties autocomplete requests to the fetch that ends them. Only fetchLocationDetail
     * replaces it.
     */
    private var token: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()

    override fun searchLocation(name: String): Observable<LocationSearchResult> {
        // The body runs again for each subscriber, on the thread that subscribes.
        return Observable.create { emitter ->
            val placesClient = Places.createClient(context)

            // Reuse the current session token; it is passed again when the user makes a selection
            // (when calling fetchPlace()).
            val token = token

            // Use the builder to create a FindAutocompletePredictionsRequest.
            val request = FindAutocompletePredictionsRequest.builder()
                    .setSessionToken(token)
                    .setQuery(name)
                    .setTypeFilter(TypeFilter.CITIES)
                    .build()


            val findAutocompletePredictionsTask = client.findAutocompletePredictions(request)

            try {
                // This blocks the subscribing thread until the Places call finishes or throws.
                val findAutocompletePredictionsResponse = Tasks.await(findAutocompletePredictionsTask)
                // Each prediction becomes one emission, in response order, holding the typed
                // query, the full text and the place id. The full text has no highlight style,
                // hence the null. An empty prediction list leads straight to onComplete.
                findAutocompletePredictionsResponse.autocompletePredictions.map {
                    emitter.onNext(
                            LocationSearchResult(name, it.getFullText(null).toString(), it.placeId)
                    )
                }
                emitter.onComplete()
            } catch (apiException: ApiException) {
                Timber.e("Error from Place API ${apiException.statusCode} ${apiException.localizedMessage}")
                // The status code is logged before the error ends the stream.
                emitter.onError(apiException)
            } catch (e: Exception) {
                Timber.e("Error searchLocation ${e.message}")
                emitter.onError(e)
            }
        }
    }

    override fun fetchLocationDetail(searchResult: LocationSearchResult): Single<SuggestedLocationDetail> {
        return Single.create { emitter ->

            val placeFields = listOf(Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS)

            // The fetch carries the token used by the preceding searches, so the service counts
            // them as one session.
            val request = FetchPlaceRequest.builder(searchResult.placeId, placeFields)
                .setSessionToken(token)
                .build()

            // refresh. new Session.
            token = AutocompleteSessionToken.newInstance()

            val fetchPlaceTask = client.fetchPlace(request)

            try {
                val response = Tasks.await(fetchPlaceTask)

                val addressComponents = response.place.addressComponents

                // This stays empty when no component lists "country" first. If several do, the
                // last one wins.
                var countryCode = ""
                addressComponents?.asList()?.forEach {
                        Timber.d("Address types ${it}")
                        if (it.types[0] == "country") {
                            countryCode = it.shortName ?: ""
                        }
                }

                Timber.d("Country Code from Google $countryCode")

                // The display text comes from the search result. Missing coordinates become an
                // error rather than a detail with default values.
                response.place.latLng?.let {
                    emitter.onSuccess(SuggestedLocationDetail(searchResult.result, it.latitude, it.longitude, countryCode))
                } ?: {
                    emitter.onError(Exception("GeoPosition is not available"))
                }()

            } catch (e: Exception) {
                // Any failure, including one thrown by await, ends the Single with an error.
                Timber.e("Error Fetch GeoPosition ${e.message}")
                emitter.onError(e)
            }

        }
    }
}
