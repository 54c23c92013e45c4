package com.zenvavio.prayertime.model

/**
 * A position in degrees, as returned by the current-location service and cached with its name.
 */
data class LatLong(val latitude: Double, val longitude: Double)
