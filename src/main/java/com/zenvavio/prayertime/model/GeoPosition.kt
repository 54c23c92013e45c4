package com.zenvavio.prayertime.model

/**
 * A position in degrees whose time zone is looked up.
 */
data class GeoPosition(val latitude: Double, val longitude: Double)
