/*
 * Switches Hijri sync to KEMENAG_RI after toggling one stored month adjustment, then recomputes
 * the prayer schedule.
 */
package com.zenvavio.prayertime.scene.home

import com.zenvavio.prayertime.module.hijri.domain.entity.HijriSyncSetting

internal suspend fun HomeInteractor.runSyncHijri() {
    // A stored 0 becomes -1, and -1 becomes 0.
    hijriCorrectionService.adjustmentStore.let { es ->
        // Flips the stored adjustment for Ramadan 1443
        es.setAdjustment(1443, 9, -1 - es.getAdjustment(1443, 9))
        hijriSettingsRepository.saveSyncSetting(HijriSyncSetting.KEMENAG_RI)
        updatePrayerSchedule()
    }
}
