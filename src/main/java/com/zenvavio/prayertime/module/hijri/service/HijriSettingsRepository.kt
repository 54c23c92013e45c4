/*
 * Declares reading the stored HijriSyncSetting, which may be absent, and writing a new one.
 */
package com.zenvavio.prayertime.module.hijri.service

import com.zenvavio.prayertime.module.hijri.domain.entity.HijriSyncSetting

interface HijriSettingsRepository {

    fun fetchHijriSyncSetting(): HijriSyncSetting?
    fun updateHijriSyncSetting(syncSetting: HijriSyncSetting)
}
