/*
 * Bridges the callback-based Geocoder listener to a suspended coroutine: results resume it with
 * the address list, and an error resumes it with an Exception carrying the message.
 */
package com.zenvavio.prayertime.module.location.service.impl

import android.location.Address
import android.location.Geocoder.GeocodeListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GeocodeCallbackAdapter(
    private val continuation: CancellableContinuation<List<Address>>,
) : GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address>) =
        continuation.resume(addresses)

    override fun onError(errorMessage: String?) = continuation.resumeWithException(
        Exception("Geocoding failed: $errorMessage")
    )
}
