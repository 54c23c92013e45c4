/*
 * Immutable value pairing a place's display label with its coordinates and country code.
 */
package com.zenvavio.prayertime.module.location.entity

public data class SuggestedLocationDetail(
    val label: String,
    val latitude: Double,
    val longitude: Double,
    val countryCode: String
)
