/*
 * Contract for buying premium from an activity, checking and syncing ownership, and getting a
 * price string. Only syncPremiumStatus may return null.
 */
package com.zenvavio.prayertime.module.premiumupgrade.service

import androidx.appcompat.app.AppCompatActivity
import com.zenvavio.prayertime.module.premiumupgrade.entity.PurchaseStatus

interface PremiumUpgradeService {
    suspend fun purchasePremium(activity: AppCompatActivity): PurchaseStatus
    suspend fun isPremiumPurchased(): Boolean
    suspend fun fetchPrice(): String
    suspend fun syncPremiumStatus(): Boolean?
}
