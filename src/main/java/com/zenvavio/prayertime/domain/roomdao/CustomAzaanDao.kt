/*
 * Room data-access contract for the custom_azaan table, all as suspend functions. The insert
 * returns the new row's id, the update and delete calls return how many rows changed, so 0 means
 * nothing matched, and the by-id read returns null when the id is absent.
 */
package com.zenvavio.prayertime.domain.roomdao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.zenvavio.prayertime.module.notification.entity.CustomAzaan

@Dao
interface CustomAzaanDao {
    @Query("SELECT * FROM custom_azaan")
    suspend fun getAllCustomAzaan(): List<CustomAzaan>

    @Query("SELECT * FROM custom_azaan WHERE id = :id")
    suspend fun getCustomAzaanById(id: Int): CustomAzaan?

    @Insert
    suspend fun insertCustomAzaan(customAzaan: CustomAzaan): Long

    @Update
    suspend fun updateCustomAzaan(customAzaan: CustomAzaan): Int

    @Delete
    suspend fun deleteCustomAzaan(customAzaan: CustomAzaan): Int

    @Query("DELETE FROM custom_azaan WHERE id = :id")
    suspend fun deleteCustomAzaanById(id: Int): Int

    @Query("SELECT COUNT(*) FROM custom_azaan")
    suspend fun getCustomAzaanCount(): Int

}
