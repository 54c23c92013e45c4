/*
 * Contract for reading and raising a stored usage count through RxJava Single and Completable.
 */
package com.zenvavio.prayertime.domain.repository

import io.reactivex.Completable
import io.reactivex.Single

interface UserStatsRepository {
    fun getUsageCount() : Single<Int>
    fun increaseUsageCount() : Completable
}
