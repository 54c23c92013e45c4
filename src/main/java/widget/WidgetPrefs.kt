package widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import widget2.WidgetBackgroundSettings
import com.zenvavio.prayertime.module.widgetmanagement.entity.WidgetBackgroundMode
import timber.log.Timber
import widgetsmanager.WidgetSettingsRepositoryImpl

/**
 * Handles the internal routines for the prayer times widget.
 */
class WidgetPrefs(val context: Context) : WidgetSettingsRepositoryImpl(context), WidgetsManager {

    /**
     * One file holds every id list, under "widget_ids_<key>", and every per-widget style key.
     */
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Adds a new widget ID.
     *
     * @param widgetId Widget's ID instance.
     */
    override fun addWidgetId(widgetId: Int, key: String) {
        // Keeps the list free of duplicates and writes only when the id is new.
        val ids = loadWidgetIds(key)
        if (!ids.contains(widgetId)) {
            val updatedIds = ArrayList(ids)
            updatedIds.add(widgetId)
            saveWidgetIds(key, updatedIds)
        }
    }

    /**
     * Helper function to load style settings from prefs for a specific widget ID.
     *
     * @param widgetId Widget's ID instance.
     */
    override fun loadWidgetStyle(widgetId: Int): WidgetBackgroundSettings {
        // Applies per field to any key not yet saved. A new widget gets DYNAMIC, gradient on, the
        // first preset colour and opacity 80.
        val default = WidgetBackgroundSettings(
            mode = WidgetBackgroundMode.DYNAMIC,
            gradient = true,
            customColor = WidgetBackgroundSettings.presetColors.first(),
            opacity = 80
        )

        val modeName = prefs.getString("widget_background_mode_$widgetId", null)
        // Matching by name means an unknown or missing name falls back to the default instead of
        // throwing.
        val mode = WidgetBackgroundMode.entries.find { it.name == modeName } ?: default.mode

        return WidgetBackgroundSettings(
            mode = mode,
            gradient = prefs.getBoolean("widget_gradient_$widgetId", default.gradient),
            customColor = prefs.getInt("widget_background_color_$widgetId", default.customColor),
            opacity = prefs.getInt("widget_background_opacity_$widgetId", default.opacity)
        )
    }


    /**
     * Loads saved widget IDs.
     *
     * @param key Reference code.
     * @return A list of ID values.
     */
    override fun loadWidgetIds(key: String): ArrayList<Int> {
        // Stored as a comma-joined string such as "12,34". An empty string means no widgets.
        val storedIds = prefs.getString("widget_ids_$key", "")!!
        if (storedIds.isEmpty()) return arrayListOf()

        // Each part must parse as an Int, otherwise toInt throws.
        return storedIds.split(",").map { it.toInt() }.toMutableList() as ArrayList<Int>
    }

    /**
     * Removes a widget ID.
     *
     * @param widgetId Widget's ID instance.
     * @param key Reference code.
     */
    override fun removeWidget(widgetId: Int, key: String) {
        val ids = loadWidgetIds(key)
        // Removes by value, not index. An absent id leaves the list unchanged.
        ids.remove(widgetId)
        saveWidgetIds(key, ids)

        // Delete widget's style settings
        prefs.edit()
            .remove("widget_background_mode_$widgetId")
            .remove("widget_gradient_$widgetId")
            .remove("widget_background_color_$widgetId")
            .remove("widget_background_opacity_$widgetId")
            .apply()
    }


    /**
     * Saves the specified widget IDs list.
     *
     * @param key Reference code.
     * @param ids IDs to save.
     */
    override fun saveWidgetIds(key: String, ids: ArrayList<Int>) {
        with(prefs.edit()) {
            // [12, 34] is saved as "12,34". An empty list is saved as "", which loadWidgetIds
            // reads back as none.
            putString("widget_ids_$key", ids.joinToString(","))
            apply()
        }
    }

    /**
     * Updates the widget's elements.
     */
    override fun notifyWidgetUpdate(c: Class<*>, key: String) {
        val widgetIds = loadWidgetIds(key).toIntArray()
        // No broadcast is sent when no widget is registered under this key.
        if (widgetIds.isEmpty()) return

        Timber.d("Widget update for %s: %s", key, widgetIds.joinToString())
        // The explicit component targets only provider c, and the ids extra limits the update to
        // the stored widgets.
        val i = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, context, c)
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
        context.sendBroadcast(i)
    }
}
