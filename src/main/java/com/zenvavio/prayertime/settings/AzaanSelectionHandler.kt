/*
 * Takes a chosen Azaan and passes its name to the preference registered under the azan voice key.
 */
package com.zenvavio.prayertime.settings

import app.measurement.c0_2
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.notification.entity.Azaan

class AzaanSelectionHandler(val settingsFragment: SettingsFragment) : (Azaan) -> Unit {
    public override fun invoke(selectedAzaan: Azaan) {
        c0_2.f(*arrayOf<Any?>(selectedAzaan.name))
        val nameAzaanPref =
            settingsFragment.k(settingsFragment.getString(R.string.prayer_time_azan_voice_setting_pref_key))
        // If no preference matches that key, the selection is dropped without error.
        if (nameAzaanPref != null) {
            nameAzaanPref.x(selectedAzaan.name)
        }
    }
}
