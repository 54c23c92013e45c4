/*
 * Persists the Hijri sync setting as a string in the app's default SharedPreferences, under a key
 * taken from string resources. A read turns the stored string back into a HijriSyncSetting, and a
 * write stores the setting's value string under the same key.
 */
package com.zenvavio.prayertime.module.hijri.service.impl

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriSyncSetting
import com.zenvavio.prayertime.module.hijri.service.HijriSettingsRepository

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import timber.log.Timber

class HijriSettingServiceImpl @Inject constructor(@ApplicationContext private val context: Context): HijriSettingsRepository {

    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)


    override fun fetchHijriSyncSetting(): HijriSyncSetting? {

        val hijriSyncSetting =
            sharedPreferences.getString(context.getString(R.string.prayer_time_hijri_sync_pref_key), null)

        Timber.d("Current hijri sync setting: $hijriSyncSetting")

        // This returns null when nothing has been stored; otherwise HijriSyncSetting.fromValue
        // decides how the string is converted.
        return hijriSyncSetting?.let { HijriSyncSetting.fromValue(it) }
    }

    override fun updateHijriSyncSetting(syncSetting: HijriSyncSetting) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a fetch made straight afterwards already sees the new value.
        sharedPreferences.edit().putString(context.getString(R.string.prayer_time_hijri_sync_pref_key), syncSetting.value)
            .apply()
    }
}
