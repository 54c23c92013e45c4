package com.zenvavio.prayertime.module.location.service.impl

import app.measurement.c0_2
import android.content.Context
import android.os.Looper
import android.text.format.DateUtils
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Tasks
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import location.Coordinates

class CurrentLocationServiceImpl(
    context: Context
) {

    lateinit var channel: Channel<Coordinates>
    var locating = false
    var cancelled = false

    private val fixSignal = Mutex()
    private val timeoutSignal = Mutex()
    // Never locked
    private val updateSignal = Mutex()
    private val fusedClient = LocationServices.getFusedLocationProviderClient(context)
    private val locationCallback = LocationCallbackImpl(this)

    /**
     * Tasks.await blocks the calling thread and throws on the main thread, so call this from a
     * background dispatcher. forceUpdate skips the cached location and always waits for a fresh
     * fix.
     */
    suspend fun getCurrentLocation(forceUpdate: Boolean): Coordinates? {
        c0_2.f()
        // Each call gets a new channel, and the callback sends into whichever channel is current.
        // Overlapping calls therefore share one callback and the newest channel.
        channel = Channel()
        locating = false
        cancelled = false
        var location: Coordinates? = null

        if (!forceUpdate) {
            // Get last known location. In some rare situations, this can be null.
            location = Tasks.await(fusedClient.lastLocation)?.let {
                Coordinates(it.latitude, it.longitude)
            }

            // Return last known location if success
            if (location != null) {
                c0_2.f()
                return location
            }
            c0_2.f()
        }

        val priority = Priority.PRIORITY_HIGH_ACCURACY
        // 10 * 1000 = 10,000 ms, used as both the update interval and the minimum interval.
        val interval = 10 * DateUtils.SECOND_IN_MILLIS
        val locationRequest = LocationRequest.Builder(priority, interval)
            .setMinUpdateIntervalMillis(interval)
            .build()

        // Built from the caller's context, so this coroutine is a child of the caller's job and is
        // cancelled with it.
        CoroutineScope(coroutineContext).launch {
            // Result or timeout signal
            fixSignal.withLock {
                timeoutSignal.withLock {
                    if (locating) {
                        cancel("timely fix")
                    } else if (!cancelled) {
                        cancel("timeout")
                    }
                }
            }
        }

        c0_2.f()
        locating = false

        // Request location updates
        fusedClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        )

        // The finally block removes updates whether receive returns, throws or is cancelled, so
        // the callback stops after every call.
        return try {
            // Wait for result or timeout
            fixSignal.withLock {
                channel.receive()
            }
        } finally {
            // Stop location updates
            fusedClient.removeLocationUpdates(locationCallback)
        }
    }

}
