/*
 * Maps download ids to azaan ids in a private preferences file, so getAzaan can later find the
 * azaan that a given download belongs to by loading it from Room with the stored id.
 */
package com.zenvavio.prayertime.settings.azaanchooser

import android.content.Context
import android.content.SharedPreferences
import com.zenvavio.prayertime.domain.roomdao.AppRoomDatabase
import com.zenvavio.prayertime.module.notification.entity.Azaan
import io.reactivex.Single

class AzaanDownloadStatusRepositoryImpl(val context: Context) : AzaanDownloadStatusRepository {
    private val sharedPref: SharedPreferences = context.getSharedPreferences(
        "azaan_download_status", Context.MODE_PRIVATE
    )

    override fun saveDownloadStatus(downloadId: Long, azaan: Azaan) {
        sharedPref.edit()
            .putInt(downloadId.toString(), azaan.id ?: 0).apply()
    }

    override fun getAzaan(downloadId: Long): Single<Azaan> {
        // A download id that was never saved reads as 0, which is also what gets stored for an
        // azaan with a null id.
        val azaanId = sharedPref.getInt(downloadId.toString(), 0)
        return AppRoomDatabase.instance.azaanDao().getAzaan(azaanId)
    }
}
