/*
 * Receives fused location updates for CurrentLocationServiceImpl and forwards the newest fix of
 * each result, as a LatLong, into the service's channel, where getCurrentLocation is waiting on
 * receive.
 */
package com.zenvavio.prayertime.module.location.service.impl

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zenvavio.prayertime.model.LatLong
import timber.log.Timber

class LocationCallbackImpl(
    private val currentLocationServiceImpl: CurrentLocationServiceImpl
) : LocationCallback() {

    override fun onLocationResult(locationResult: LocationResult) {
        Timber.d("Location result %s", locationResult.lastLocation)
        // Each result starts its own coroutine on Dispatchers.IO in a new scope, so the callback
        // returns at once while send suspends until the waiting receive takes the value.
        CoroutineScope(Dispatchers.IO).launch {
            // Hand the newest fix to the caller waiting on the channel
            val location = locationResult.lastLocation ?: return@launch
            currentLocationServiceImpl.channel.send(LatLong(location.latitude, location.longitude))
        }
    }
}
