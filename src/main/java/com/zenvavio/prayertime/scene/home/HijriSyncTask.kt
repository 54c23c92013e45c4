package com.zenvavio.prayertime.scene.home

import com.zenvavio.prayertime.module.hijri.domain.entity.HijriSyncSetting

/**
 * Replaces the stored Hijri adjustment x for month 9 of 1443 with -1 - x, switches the Hijri
 * sync setting to Kemenag RI and refreshes the prayer schedule.
 */
internal class HijriSyncTask(private val interactor: HomeInteractor) {

    /** Runs the Hijri sync, then waits for the schedule refresh. */
    suspend fun run() {
        val hijri = interactor.hijriService.calendar

        val year = 1443
        val month = 9

        // Running this twice restores x: with x = 0 it stores -1, and with x = -1 it stores 0.
        hijri.setAdjustment(year, month, -1 - hijri.getAdjustment(year, month))
        interactor.hijriSyncSettingStore.save(HijriSyncSetting.KEMENAG_RI)

        interactor.updateSchedule()
    }
}
