/*
 * Reads one widget's saved look from the default shared preferences. Each setting that was never
 * stored gets a default: DYNAMIC mode, gradient on, the first preset colour and 80 percent
 * opacity.
 */
package widgetsmanager

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.widget.WidgetSettingsRepository
import com.zenvavio.prayertime.module.widgetmanagement.entity.WidgetBackgroundMode
import widgetappearance.WidgetAppearance

/**
 * Widget looks kept under "widget_background_mode_<id>", "widget_gradient_<id>",
 * "widget_background_color_<id>" and "widget_background_opacity_<id>" in the default preferences,
 * where the widget providers read them (widget.WidgetPrefs.loadWidgetStyle).
 */
open class WidgetSettingsRepositoryImpl(context: Context) : WidgetSettingsRepository {

    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    override fun getWidgetAppearance(widgetId: Int): WidgetAppearance {
        // The mode is stored as the enum name; a missing name, or one that matches no mode, falls
        // back to DYNAMIC.
        val modeName = preferences.getString("widget_background_mode_$widgetId", null)
        return WidgetAppearance(
            backgroundMode = WidgetBackgroundMode.values().find { it.name == modeName } ?: WidgetBackgroundMode.DYNAMIC,
            gradientEnabled = preferences.getBoolean("widget_gradient_$widgetId", true),
            backgroundColor = preferences.getInt("widget_background_color_$widgetId", WidgetAppearance.BACKGROUND_COLORS.first()),
            backgroundOpacity = preferences.getInt("widget_background_opacity_$widgetId", 80)
        )
    }
}
