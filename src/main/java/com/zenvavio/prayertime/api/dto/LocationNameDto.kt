package com.zenvavio.prayertime.api.dto

import ee.b_2

/**
 * Each key string sits in its annotation, so renaming a property leaves its serialized key
 * unchanged.
 */
data class LocationNameDto (
    @field:b_2("city") val cityName: String,
    @field:b_2("country_name") val countryName: String,
    @field:b_2("country_code") val countryCode: String,
)
