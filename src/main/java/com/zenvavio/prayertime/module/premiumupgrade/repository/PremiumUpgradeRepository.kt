/*
 * Suspending contract for saving and reading the user's premium flag.
 */
package com.zenvavio.prayertime.module.premiumupgrade.repository

interface PremiumUpgradeRepository {
    suspend fun setPremiumStatus(isPremium: Boolean)
    suspend fun isUpgradedToPremium(): Boolean
}
