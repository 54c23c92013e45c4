/*
 * Reads the user's theme choice from the app's default SharedPreferences and turns the stored
 * string into a ThemeMode.
 */
package com.zenvavio.prayertime.module.theme.service

import android.content.Context
import androidx.preference.PreferenceManager
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.theme.entity.ThemeMode
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ThemeSettingsService @Inject constructor(
    @ApplicationContext val context: Context
) {

    /**
     * These are the default preferences, the same store that preference screens write to, under
     * the key held in a string resource.
     */
    private val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Get current theme mode
     */
    fun getThemeMode(): ThemeMode {
        // When the key is absent, getString returns the fallback "USE_DEVICE", and that string is
        // what gets passed on.
        val themeValue = sharedPreferences.getString(
            context.getString(R.string.prayer_time_ui_theme_mode_key),
            "USE_DEVICE"
        )
        // The conversion from string to enum is left to ThemeMode.fromValue.
        return ThemeMode.fromValue(themeValue!!)
    }

}
