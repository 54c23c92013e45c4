/*
 * Holds a location's name together with its country code.
 */
package com.zenvavio.prayertime.model

data class LocationNameDetail(val name: String, val countryCode: String)
