/*
 * Reads and writes per-month Hijri corrections in the local database and pulls an authority's
 * corrections from the backend. The DAO is built once over the shared writable database, and
 * syncHijriCorrection sends today's Hijri month and year to the backend, then writes the
 * difference from each stored value.
 */
package com.zenvavio.prayertime.module.hijri.service.impl

import android.content.Context
import com.zenvavio.prayertime.database.DatabaseHelper
import com.zenvavio.prayertime.database.HijriCorrectionDao
import com.zenvavio.prayertime.module.hijri.backend.HijriCorrectionBackend
import com.zenvavio.prayertime.module.hijri.domain.HijriAdjusted
import com.zenvavio.prayertime.module.hijri.domain.HijriAdjustmentFromDb
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriSyncSetting
import com.zenvavio.prayertime.module.hijri.service.HijriCorrectionService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import org.joda.time.LocalDate
import timber.log.Timber

class HijriCorrectionServiceImpl @Inject constructor(
    @ApplicationContext val context: Context?,
    private val hijriCorrectionBackend: HijriCorrectionBackend,
    hijriSettingsRepository: HijriSyncSettingStore
) : HijriCorrectionService {
    private val hijriCorrectionDao = HijriCorrectionDao(
        DatabaseHelper.getInstance(context).writableDatabase
    )

    /**
     * The DAO takes year before month, the reverse of this interface's order, so both delegations
     * swap the arguments.
     */
    override fun fetchCorrection(hijriMonth: Int, hijriYear: Int): Int =
        hijriCorrectionDao.getCorrection(hijriYear, hijriMonth)

    override fun updateCorrection(hijriMonth: Int, hijriYear: Int, newCorrection: Int) =
        hijriCorrectionDao.updateCorrection(hijriYear, hijriMonth, newCorrection)

    /**
     * Always resolves as AUTO, so the result is never null; "MY" gives JAKIM, and an unlisted code
     * gives MANUAL.
     */
    override fun getDefaultHijriSyncSetting(countryCode: String): HijriSyncSetting? =
        HijriSyncSetting.AUTO.resolve(countryCode)

    override suspend fun syncHijriCorrection(setting: HijriSyncSetting) {
        val hijriConverter = HijriAdjusted(HijriAdjustmentFromDb(DatabaseHelper.getInstance(context)))
        val currentHijriDate = hijriConverter.getHijri(LocalDate())

        // Neither MANUAL nor AUTO is an authority, so nothing is fetched; callers must resolve
        // AUTO first to get a sync.
        if(setting == HijriSyncSetting.MANUAL || setting == HijriSyncSetting.AUTO)
            return

        val country = setting.value

        val corrections = hijriCorrectionBackend.fetchCorrections(country, currentHijriDate.month, currentHijriDate.year)

        Timber.d("Hijri corrections: %s", corrections)

        corrections.forEach {
            val dbCorrection = hijriCorrectionDao.getCorrection(it.year, it.month)
            // The DAO receives the difference, not the backend value: a backend value of 2 with 1
            // stored passes 1, and equal values pass 0. Backend errors propagate to the caller.
            val delta = it.correction - dbCorrection
            hijriCorrectionDao.updateCorrection(it.year, it.month, delta)
        }
    }
}
