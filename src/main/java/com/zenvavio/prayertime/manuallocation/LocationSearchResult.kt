package com.zenvavio.prayertime.manuallocation

/**
 * One suggestion row of a place search: the typed query, the text shown, and the id that fetches
 * the place's details.
 */
data class LocationSearchResult(val query: String, val result: String, val placeId: String)
