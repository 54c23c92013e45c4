/*
 * Holds per-prayer Int offsets for an optional date string, each defaulting to zero.
 */
package com.zenvavio.prayertime.module.prayerschedule.backend.dto

data class PrayerOffsetsDto(
    val date: String? = null,
    var fajr: Int = 0,
    var sunrise: Int = 0,
    var dhuhr: Int = 0,
    var asr: Int = 0,
    var maghrib: Int = 0,
    var isha: Int = 0,
)
