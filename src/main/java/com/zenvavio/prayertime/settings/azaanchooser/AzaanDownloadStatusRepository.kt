/*
 * Declares storage that links a download id to an Azaan, which is later read back as an RxJava
 * Single.
 */
package com.zenvavio.prayertime.settings.azaanchooser

import com.zenvavio.prayertime.module.notification.entity.Azaan
import io.reactivex.Single

interface AzaanDownloadStatusRepository {

    fun saveDownloadStatus(downloadId: Long, azaan: Azaan)

    fun getAzaan(downloadId: Long): Single<Azaan>

}
