/*
 * Declares reading the selected azaan as a Single and saving a new selection as a Completable.
 */
package com.zenvavio.prayertime.domain.repository

import androidx.annotation.CheckResult

import com.zenvavio.prayertime.domain.model.Azaan

import io.reactivex.Completable
import io.reactivex.Single

interface AzaanSettingsRepository {
    fun getSelectedAzaan(): Single<Azaan>
    @CheckResult
    fun setAsSelectedAzaan(azaan: Azaan): Completable
}
