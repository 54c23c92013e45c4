/*
 * Holds one place's label, latitude and longitude, and country code and name.
 */
package com.zenvavio.prayertime.api.dto

data class LocationSuggestionDetailDto(
    val label: String,
    val latitude:Double,
    val longitude:Double,
    val countryCode: String,
    val countryName: String
)
