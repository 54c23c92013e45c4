/*
 * Turns a position into a LocationNameDetail in two ways: an RxJava Single taking a GeoPosition,
 * or a suspending call taking a LatLong.
 */
package com.zenvavio.prayertime.module.location.service

import com.zenvavio.prayertime.model.GeoPosition
import com.zenvavio.prayertime.model.LatLong
import com.zenvavio.prayertime.model.LocationNameDetail
import io.reactivex.Single

public interface ReverseGeocodeService {

    public fun fetchLocationName(geoPosition: GeoPosition): Single<LocationNameDetail?>

    public suspend fun fetchLocationName2(latLong: LatLong): LocationNameDetail?
}
