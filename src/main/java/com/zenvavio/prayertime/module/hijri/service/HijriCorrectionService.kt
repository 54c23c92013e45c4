/*
 * Declares reading and writing a correction for one Hijri month and year, a suspending sync driven
 * by a HijriSyncSetting, and a default setting looked up by country code.
 */
package com.zenvavio.prayertime.module.hijri.service

import com.zenvavio.prayertime.module.hijri.domain.entity.HijriSyncSetting

interface HijriCorrectionService {

    fun fetchCorrection(hijriMonth:Int, hijriYear: Int): Int
    fun updateCorrection(hijriMonth:Int, hijriYear: Int, newCorrection: Int)

    suspend fun syncHijriCorrection(hijriSyncSetting: HijriSyncSetting)

    fun getDefaultHijriSyncSetting(countryCode: String): HijriSyncSetting?

}
