/*
 * Room DAO for prayer offsets stored by country code and date string; lookups either match a date
 * exactly or fall back to the latest earlier date.
 */
package com.zenvavio.prayertime.module.prayerschedule.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerOffset

@Dao
interface PrayerOffsetDao {

    /**
     * Inserts abort on conflict, and an id of 0 is stored as null so SQLite assigns the id.
     */
    @Insert
    suspend fun insertAll(prayerOffset: Array<PrayerOffset>)

    @Insert
    suspend fun insert(prayerOffset: PrayerOffset)

    @Update
    suspend fun update(prayerOffset: PrayerOffset)

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM prayer_offset WHERE countryCode = :countryCode AND date = :date LIMIT 1")
    suspend fun getOffsetByDate(countryCode: String, date: String): PrayerOffset?

    @Query("SELECT * FROM prayer_offset WHERE countryCode = :countryCode AND date < :date ORDER BY date DESC LIMIT 1")
    suspend fun getClosestOffset(countryCode: String, date: String): PrayerOffset?

    @Query("DELETE FROM prayer_offset")
    suspend fun deleteAll()

}
