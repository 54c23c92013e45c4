/*
 * Suspending contract for deciding whether to show the Quran promo and for dismissing it.
 */
package com.zenvavio.prayertime.module.quranpromo.service

interface QuranPromoService
{
    suspend fun shouldShowPromo(): Boolean
    suspend fun hidePromo()
}
