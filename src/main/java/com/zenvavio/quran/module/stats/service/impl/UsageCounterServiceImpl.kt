/*
 * Keeps a usage count in private shared preferences; incrementing reads the stored value, 0 when
 * absent, and queues an asynchronous write of that value plus one.
 */
package com.zenvavio.quran.module.stats.service.impl

import android.content.Context
import android.content.SharedPreferences

class UsageCounterServiceImpl(
    context: Context,
) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(
            "usage_counter",
            Context.MODE_PRIVATE,
        )

    suspend fun getUsageCount(): Int = preferences.getInt("usage_counter", 0)

    suspend fun incrementUsageCounter() {
        val count = getUsageCount()
        preferences.edit().putInt("usage_counter", count + 1).apply()
    }
}
