/*
 * Stores the premium flag as an integer under one key in the app's default SharedPreferences. A
 * write maps true or false to one of two fixed codes, and a read reports premium only when the
 * stored value equals the purchased code.
 */
package com.zenvavio.prayertime.module.premiumupgrade.repository.impl

import android.content.Context
import android.preference.PreferenceManager
import com.zenvavio.prayertime.module.premiumupgrade.repository.PremiumUpgradeRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class PremiumUpgradeRepositoryImpl @Inject constructor(
    @ApplicationContext val context: Context) : PremiumUpgradeRepository {

    companion object {
        /**
         * With these codes, a missing key reads as the not-purchased default, and any unexpected
         * stored integer also reads as not premium.
         */
        private const val PREMIUM_NOT_PURCHASED_STATUS = 1159
        private const val PREMIUM_PURCHASED_STATUS = 2231
        private const val REMOVE_ADS_STATUS_PREF_KEY = "remove_ads_status"
    }

    override suspend fun setPremiumStatus(isPremium: Boolean) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val data = if (isPremium) PREMIUM_PURCHASED_STATUS else PREMIUM_NOT_PURCHASED_STATUS
        // commit() writes synchronously on the calling coroutine's thread before the function
        // returns.
        sharedPreferences.edit().putInt(REMOVE_ADS_STATUS_PREF_KEY, data)
            .commit()

    }

    override suspend fun isUpgradedToPremium(): Boolean {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        return sharedPreferences.getInt(REMOVE_ADS_STATUS_PREF_KEY, PREMIUM_NOT_PURCHASED_STATUS) ==
                PREMIUM_PURCHASED_STATUS
    }
}
