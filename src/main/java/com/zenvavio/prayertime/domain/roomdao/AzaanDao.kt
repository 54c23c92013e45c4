/*
 * Room data-access contract for the azaan table: an insert that overwrites conflicting rows, and
 * reads of all rows or of one row by id, each offered both as an RxJava Single and as a suspend
 * function.
 */
package com.zenvavio.prayertime.domain.roomdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenvavio.prayertime.module.notification.entity.Azaan
import io.reactivex.Single

@Dao
interface AzaanDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(azaan: Azaan)

    @Query("SELECT * FROM azaan")
    fun getAllAzan() : Single<List<Azaan>>

    @Query("SELECT * FROM azaan")
    suspend fun getAllAzanSuspend() : List<Azaan>

    @Query("SELECT * FROM azaan WHERE id = :id")
    fun getAzaan(id: Int) : Single<Azaan>

    @Query("SELECT * FROM azaan WHERE id = :id")
    suspend fun getAzaanSuspend(id : Int) : Azaan?
}
