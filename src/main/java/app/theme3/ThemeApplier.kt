/*
 * Reads the stored theme mode name from the settings service's preferences and turns it into an
 * AppCompat default night mode. The choice then applies across the app's AppCompat activities.
 */
package app.theme3

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.theme.entity.ThemeMode

class ThemeApplier(context: Context, val themeSettingsService: LastReadServiceImpl) {

  init {
    context.getSharedPreferences("theme", Context.MODE_PRIVATE)
  }

  fun applyTheme() {
    val modeKey = themeSettingsService.context.getString(R.string.prayer_time_ui_theme_mode_key)
    // A missing key falls back to USE_DEVICE, and any stored name other than USE_DEVICE, LIGHT or
    // DARK throws an exception.
    val modeName = themeSettingsService.preferences.getString(modeKey, "USE_DEVICE")!!
    val themeMode = when (modeName) {
      "USE_DEVICE" -> ThemeMode.USE_DEVICE_SETTINGS
      "LIGHT" -> ThemeMode.LIGHT
      "DARK" -> ThemeMode.DARK
      else -> throw Exception("Invalid theme mode")
    }
    // USE_DEVICE_SETTINGS follows the system setting, LIGHT forces the day theme, and DARK forces
    // the night theme.
    when (themeMode) {
      ThemeMode.USE_DEVICE_SETTINGS -> {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
      }
      ThemeMode.LIGHT -> {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
      }
      ThemeMode.DARK -> {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
      }
    }
  }
}
