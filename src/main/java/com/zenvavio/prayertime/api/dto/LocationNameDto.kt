/*
 * Holds city and country fields that Gson fills from differently named JSON keys.
 */
package com.zenvavio.prayertime.api.dto

import com.google.gson.annotations.SerializedName

data class LocationNameDto (
    @field:SerializedName("city") val cityName: String,
    @field:SerializedName("country_name") val countryName: String,
    @field:SerializedName("country_code") val countryCode: String,
)
