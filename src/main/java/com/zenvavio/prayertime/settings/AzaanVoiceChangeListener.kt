/*
 * Reacts to each newly chosen azaan by logging its name and writing that name into the summary of
 * the fragment's azaan voice preference.
 */
package com.zenvavio.prayertime.settings

import androidx.preference.Preference
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.notification.entity.Azaan
import io.reactivex.functions.Consumer
import timber.log.Timber

internal class AzaanVoiceChangeListener(
    private val fragment: SettingsFragment
) : Consumer<Azaan> {
    override fun accept(selectedAzaan: Azaan) {
        Timber.d("Azaan voice: %s", selectedAzaan.name)
        val summaryRef =
            fragment.findPreference<Preference>(fragment.getString(R.string.prayer_time_azan_voice_setting_pref_key))
        // When the fragment has no preference under that key, nothing is updated.
        summaryRef?.summary = selectedAzaan.name
    }
}
