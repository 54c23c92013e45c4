package com.zenvavio.prayertime.module.location.service.impl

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
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.zenvavio.prayertime.model.LatLong
import com.zenvavio.prayertime.module.location.LocationTimeoutException
import com.zenvavio.prayertime.module.location.service.CurrentLocationService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import timber.log.Timber

class CurrentLocationServiceImpl @Inject constructor(
    @ApplicationContext context: Context
) : CurrentLocationService {

    lateinit var channel: Channel<LatLong>
    var locating = false
    var cancelled = false

    private val fixSignal = Mutex()
    private val timeoutSignal = Mutex()
    // Never locked
    private val updateSignal = Mutex()
    val fusedClient = LocationServices.getFusedLocationProviderClient(context)
    private val locationCallback = LocationCallbackImpl(this)

    /**
     * Tasks.await blocks the calling thread and throws on the main thread, so call this from a
     * background dispatcher. forceUpdate skips the cached location and always waits for a fresh
     * fix.
     */
    override suspend fun getCurrentLocation(freshLocation: Boolean): LatLong {
        val forceUpdate = freshLocation
        Timber.d("getCurrentLocation %s", forceUpdate)
        // Each call gets a new channel, and the callback sends into whichever channel is current.
        // Overlapping calls therefore share one callback and the newest channel.
        channel = Channel()
        locating = false
        cancelled = false
        var location: LatLong? = null

        if (!forceUpdate) {
            // Get last known location. In some rare situations, this can be null.
            location = Tasks.await(fusedClient.lastLocation)?.let {
                LatLong(it.latitude, it.longitude)
            }

            // Return last known location if success
            if (location != null) {
                Timber.d("Last known location %s", location)
                return location
            }
            Timber.d("No last known location")
        }

        val priority = Priority.PRIORITY_HIGH_ACCURACY
        // 10 * 1000 = 10,000 ms, used as both the update interval and the minimum interval.
        val interval = 10 * DateUtils.SECOND_IN_MILLIS
        val locationRequest = LocationRequest.Builder(priority, interval)
            .setMinUpdateIntervalMillis(interval)
            .build()

        // Built from the caller's context, so this coroutine is a child of the caller's job and is
        // cancelled with it, and when the wait below ends.
        val timeout = CoroutineScope(coroutineContext).launch {
            // Timeout signal: with no fix within the interval, the receive below throws
            delay(interval)
            timeoutSignal.withLock {
                if (locating) {
                    cancel("timely fix")
                } else if (!cancelled) {
                    cancelled = true
                    channel.close(LocationTimeoutException())
                }
            }
        }

        Timber.d("Requesting location updates")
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
            timeout.cancel()
            // Stop location updates
            fusedClient.removeLocationUpdates(locationCallback)
        }
    }

}
