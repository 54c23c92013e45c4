/*
 * Describes one row of prayer_offset: a set of six integers, one per prayer time plus sunrise, for
 * a country and date. The id is generated on insert, and the time fields are var, so a loaded row
 * can be changed in place.
 */
package com.zenvavio.prayertime.module.prayerschedule.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "prayer_offset")
data class PrayerOffset(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "country_code") val countryCode: String?,
    @ColumnInfo(name = "date") val date: String?,
    @ColumnInfo(name = "fajr") var fajr: Int,
    @ColumnInfo(name = "sunrise") var sunrise: Int,
    @ColumnInfo(name = "dhuhr") var dhuhr: Int,
    @ColumnInfo(name = "asr") var asr: Int,
    @ColumnInfo(name = "maghrib") var maghrib: Int,
    @ColumnInfo(name = "isha") var isha: Int
)
