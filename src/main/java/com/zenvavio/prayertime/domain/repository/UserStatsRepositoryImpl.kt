/*
 * Keeps a usage count in the app's default SharedPreferences under the key USING_COUNT; nothing is
 * read or written until a returned source is subscribed.
 */
package com.zenvavio.prayertime.domain.repository

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import io.reactivex.Completable
import io.reactivex.Single

class UserStatsRepositoryImpl constructor(
    val context: Context): UserStatsRepository {

    companion object {
        val USAGE_COUNT_PREF_KEY = "USING_COUNT"
    }
    val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    override fun getUsageCount(): Single<Int> {
        // A count that was never written reads as 0.
        return Single.create { emit ->
            emit.onSuccess(sharedPreferences.getInt(USAGE_COUNT_PREF_KEY, 0))
        }
    }

    override fun increaseUsageCount(): Completable {
        return Completable.create { emit ->
            val currentCount = sharedPreferences.getInt(USAGE_COUNT_PREF_KEY , 0)
            val increasedCountPref =  sharedPreferences.edit().putInt(USAGE_COUNT_PREF_KEY , currentCount + 1)
            // commit writes synchronously before onComplete, so a stored 4 is already 5 when
            // subscribers are told.
            increasedCountPref.commit()
            emit.onComplete()
        }
    }
}
