/*
 * Pairs a text label with a string id, both required and non-null.
 */
package com.zenvavio.prayertime.api.dto

data class LocationSuggestionDto(
    val label: String,
    val id: String
)
