/*
 * Stores the Hijri date sync choice as a string in app-private shared preferences and reads it
 * back as a HijriSyncSetting. Both methods use the same key from a string resource, so a value
 * written by setSyncSetting is the one getSyncSetting later maps.
 */
package com.zenvavio.prayertime.module.hijri.service.impl

import android.content.Context
import android.content.SharedPreferences
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriSyncSetting
import timber.log.Timber

class HijriSyncSettingStore(private val context: Context)  {

    private val preferences: SharedPreferences

    init {
        // The package name plus "_preferences" is the file name Android uses for the default
        // shared preferences, so this store shares that file.
        this.preferences = context.getSharedPreferences(
            context.packageName + "_preferences",
            Context.MODE_PRIVATE
        )
    }

    fun getSyncSetting(): HijriSyncSetting? {
        val key = context.getString(R.string.prayer_time_hijri_sync_pref_key)
        val rawValue = this.preferences.getString(key, null)
        Timber.d("Hijri sync setting: %s", rawValue)
        // Returns null when nothing is stored under the key; any stored string other than the
        // seven listed names throws instead of falling back to a default.
        return if (rawValue != null) {
            // Map the stored value back to its setting
            when (rawValue) {
                "MANUAL" -> HijriSyncSetting.MANUAL
                "KEMENAG_RI" -> HijriSyncSetting.KEMENAG_RI
                "TURKEY" -> HijriSyncSetting.TURKEY
                "MUHAMMADIYAH" -> HijriSyncSetting.MUHAMMADIYAH
                "AUTO" -> HijriSyncSetting.AUTO
                "JAKIM" -> HijriSyncSetting.JAKIM
                "SAUDI" -> HijriSyncSetting.SAUDI
                else -> throw Exception("Invalid Enum Value")
            }
        } else null
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * following getSyncSetting already sees the new value.
     */
    fun setSyncSetting(syncSetting: HijriSyncSetting) =
        this.preferences.edit().putString(
            context.getString(R.string.prayer_time_hijri_sync_pref_key),
            syncSetting.value
        )
            .apply()

}
