/*
 * Maps the stored theme choice onto AppCompat's process-wide night mode. ThemeSettingsService
 * reads the choice from the default preferences, and applyTheme translates it and hands it to
 * AppCompatDelegate. Nothing is cached, so each call re-reads the current setting.
 */
package com.zenvavio.prayertime.module.theme.service

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import com.zenvavio.prayertime.module.theme.entity.ThemeMode
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * ThemeManager handles applying the theme mode based on user preferences
 */
@Singleton
class ThemeManager @Inject constructor(
    @ApplicationContext val context: Context,
    private val themeSettingsService: ThemeSettingsService
) {
    // Preference file name
    private val PREF_FILE_NAME = "theme"

    // SharedPreferences instance
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)

    /**
     * Apply the saved theme preference
     */
    fun applyTheme() {
        // The choice is read from the default preferences through ThemeSettingsService, not from
        // the "theme" file opened above.
        val currentMode = themeSettingsService.getThemeMode()

        // Each of the three shown ThemeMode values has its own branch, so the result is always one
        // of FOLLOW_SYSTEM, NO or YES.
        val nightMode = when (currentMode) {
            ThemeMode.USE_DEVICE_SETTINGS -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
        }

        // The default mode applies to the whole app, not to one activity, so this needs to run
        // again after the preference changes.
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }
}
