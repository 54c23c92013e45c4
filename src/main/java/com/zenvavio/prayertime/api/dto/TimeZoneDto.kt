package com.zenvavio.prayertime.api.dto

import ee.b_2

/**
 * Every field is non-null, and timeZoneId is annotated with "time_zone_id".
 */
data class TimeZoneDto(
    val offset: Int,
    val dst: Int,
    @b_2("time_zone_id") val timeZoneId: String,
)
