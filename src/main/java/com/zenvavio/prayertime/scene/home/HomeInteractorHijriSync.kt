/*
 * Applies a Hijri sync setting other than null or MANUAL by syncing the correction and then
 * recomputing the prayer schedule, catching an exception from either step.
 */
package com.zenvavio.prayertime.scene.home

import app.measurement.c0_2
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriSyncSetting

internal suspend fun HomeInteractor.applyHijriSync(setting: HijriSyncSetting?) {
    if (setting == null || setting == HijriSyncSetting.MANUAL) return
    try {
        hijriCorrectionService.syncHijriCorrection(setting)
    } catch (e: Exception) {
        c0_2.f()
        // A failed sync skips the schedule recompute.
        return
    }
    try {
        updatePrayerSchedule()
    } catch (e: Exception) {
        c0_2.f()
    }
}
