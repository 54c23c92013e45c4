/*
 * Gson model of a time zone record, where JSON "time_zone_id" maps to timeZoneId.
 */
package com.zenvavio.prayertime.api.dto

import com.google.gson.annotations.SerializedName

data class TimeZoneDto(
    val offset: Int,
    val dst: Int,
    @SerializedName("time_zone_id") val timeZoneId: String,
)
