/*
 * Contract for reading and storing the selected Azaan, with the read offered as an RxJava Single
 * and as a suspend call.
 */
package com.zenvavio.prayertime.module.notification.repository

import com.zenvavio.prayertime.module.notification.entity.Azaan

import io.reactivex.Completable
import io.reactivex.Single

interface AzaanSettingsRepository {
    fun getSelectedAzaan(): Single<Azaan>
    suspend fun getSelectedAzaanSuspend():Azaan
    fun setAsSelectedAzaan(azaan: Azaan): Completable
}
