/*
 * Connects Geocoder's callback API to a suspended coroutine: a successful geocode resumes the
 * continuation with the address list, and an error resumes it with an exception carrying the
 * message.
 */
package com.zenvavio.prayertime.module.location.service.impl

import android.location.Address
import android.location.Geocoder
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class GeocoderListenerImpl(
    private val continuation: CancellableContinuation<List<Address>>
) : Geocoder.GeocodeListener {

    override fun onGeocode(addresses: List<Address>) {
        continuation.resume(addresses)
    }

    override fun onError(errorMessage: String?) {
        continuation.resumeWithException(Exception("Geocoding failed: $errorMessage"))
    }

}
