/*
 * Keeps an app usage counter in the default shared preferences under APP_USAGE_COUNTER.
 * increaseUsage reads the value and writes it back plus one, and getCurrentUsage returns the
 * stored value, which is 0 before any increase.
 */
package com.zenvavio.prayertime.module.stats.repository.impl

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.zenvavio.prayertime.module.stats.repository.UsageStatsRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class UsageStatsRepositoryImpl @Inject constructor(
    @ApplicationContext
    val context: Context,
) : UsageStatsRepository
{


    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(
        context
    )

    private val APP_USAGE_PREF_KEY = "APP_USAGE_COUNTER"

    override suspend fun increaseUsage()
    {
        // A missing key reads as 0, so the first call stores 1.
        val current: Int =
            sharedPreferences.getInt(
                APP_USAGE_PREF_KEY, 0
            )

        // apply() writes to disk asynchronously, but it updates the in-memory value at once, so a
        // following getCurrentUsage already sees the new count.
        sharedPreferences.edit()
            .putInt(
                APP_USAGE_PREF_KEY, current + 1
            )
            .apply()
    }

    override suspend fun getCurrentUsage(): Int =
        sharedPreferences.getInt(
            APP_USAGE_PREF_KEY, 0
        )
}
