/*
 * Returns the device position once per call, either the fused provider's cached last location or
 * the first fresh high-accuracy update, with a timeout that yields null. getCurrentLocation resets
 * the channel and flags, registers locationCallback, then waits on the channel while
 * LocationResultCallback and a timeout coroutine race to send into it. Both senders take the
 * fallbackResults lock and check isLocating and isCancelled, so at most one value is sent per
 * call. Updates are removed in the finally block whether a point, null or an exception ends the
 * wait.
 */
package com.zenvavio.prayertime.module.location.service.impl

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Tasks
import geo.LocationPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.LoggerHolder

/**
 * Service to get the current location.
 */
class CurrentLocationFetcher(context: Context) {

    internal var isLocating = false
    internal var isCancelled = false

    private val locationClient = LocationServices.getFusedLocationProviderClient(context)

    private val locationResults: Mutex = Mutex()
    internal val fallbackResults: Mutex = Mutex()
    private val pendingResults: Mutex = Mutex()

    internal lateinit var channel: Channel<LocationPoint?>

    /**
     * @param highAccuracy - true to skip the last known location and wait for a fresh location update
     *
     * @return LocationPoint of the current location
     * @return null if no location was received
     */
    @SuppressLint("MissingPermission")
    suspend fun getCurrentLocation(highAccuracy: Boolean): LocationPoint? {
        LoggerHolder.logger.log()
        // A fresh channel per call; the callback reads this field, so it must be set before
        // updates are requested.
        channel = Channel()
        isLocating = false
        isCancelled = false
        if (!highAccuracy) {
            // Tasks.await blocks the calling thread until the cached-location task completes; a
            // null result falls through to a fresh request.
            val lastLocation: Location? = Tasks.await(locationClient.lastLocation)
            if (lastLocation != null) {
                val geoPoint = LocationPoint(lastLocation.latitude, lastLocation.longitude)
                LoggerHolder.logger.log()
                return geoPoint
            }
            LoggerHolder.logger.log()
        }
        val locationRequest = LocationRequest
            .Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L)
            .setWaitForAccurateLocation(false)
            .build()
        // Timeout: with the 10000 ms interval this fires after 10 s. It is a child of the caller's
        // job, so after a location was returned it still waits out the delay, then finds
        // isLocating set and sends nothing.
        CoroutineScope(currentCoroutineContext()).launch {
            // Give up waiting when no update arrived in time
            delay(locationRequest.intervalMillis)
            fallbackResults.withLock {
                if (!isLocating) {
                    isCancelled = true
                    channel.send(null)
                }
            }
        }
        LoggerHolder.logger.log()
        isLocating = false
        locationClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        )
        try {
            locationResults.withLock {
                return channel.receive()
            }
        } finally {
            locationClient.removeLocationUpdates(locationCallback)
        }
    }


    private val locationCallback = LocationResultCallback(this)
}
