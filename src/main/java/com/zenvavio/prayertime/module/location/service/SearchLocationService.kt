/*
 * Two-step RxJava search: searchLocation streams LocationSearchResult items for a name, and
 * fetchLocationDetail turns one result into a label, coordinates and country code.
 */
package com.zenvavio.prayertime.module.location.service

import com.zenvavio.prayertime.manuallocation.LocationSearchResult
import com.zenvavio.prayertime.module.location.entity.SuggestedLocationDetail
import io.reactivex.Observable
import io.reactivex.Single

interface SearchLocationService {

    fun searchLocation(name:String): Observable<LocationSearchResult>

    fun fetchLocationDetail(searchResult: LocationSearchResult): Single<SuggestedLocationDetail>
}
