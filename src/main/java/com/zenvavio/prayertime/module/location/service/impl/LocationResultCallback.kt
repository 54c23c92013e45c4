/*
 * Receives fused location updates for a CurrentLocationFetcher and forwards the first usable point
 * into its channel from an IO coroutine.
 */
package com.zenvavio.prayertime.module.location.service.impl

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import geo.LocationPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import logging.LoggerHolder

class LocationResultCallback(private val currentLocationService: CurrentLocationFetcher) :
    LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        LoggerHolder.logger.log()
        CoroutineScope(Dispatchers.IO).launch {
            // A result without a last location is ignored; under fallbackResults the point is sent
            // only if the timeout has not already sent null and no earlier update was sent.
            val location = result.lastLocation ?: return@launch
            currentLocationService.fallbackResults.withLock {
                if (!currentLocationService.isCancelled && !currentLocationService.isLocating) {
                    currentLocationService.isLocating = true
                    currentLocationService.channel.send(LocationPoint(location.latitude, location.longitude))
                }
            }
        }
    }
}
