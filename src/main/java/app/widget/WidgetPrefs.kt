/*
 * Stores home-screen widget data in a shared preferences file. For each widget type it keeps a
 * comma-joined list of widget IDs, and for each widget ID it keeps background appearance settings.
 * addWidgetId and removeWidget read the list, change a copy and write it back through
 * saveWidgetIds. removeWidget also deletes that widget's appearance keys. getWidgetAppearance
 * rebuilds an appearance from those keys, filling in defaults. notifyWidgetUpdate reads the stored
 * IDs of one type and broadcasts an app-widget update to the given receiver class.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import app.appearance.WidgetAppearance
import app.log.LoggerHolder
import app.logging.PreferenceNameProvider
import com.zenvavio.prayertime.module.widgetmanagement.entity.WidgetBackgroundMode

class WidgetPrefs(
    val context: Context,
) : WidgetSettingsRepository {

    val prefs: SharedPreferences =
        context.getSharedPreferences(PreferenceNameProvider.getPreferencesName(context), Context.MODE_PRIVATE)

    fun addWidgetId(
        widgetId: Int,
        type: String,
    ) {
        val ids = getWidgetIds(type)
        // Duplicates are skipped, so each ID appears at most once per type.
        if (!ids.contains(widgetId)) {
            val newIds = ArrayList(ids)
            newIds.add(widgetId)
            saveWidgetIds(
                type,
                newIds,
            )
        }
    }

    override fun getWidgetAppearance(widgetId: Int): WidgetAppearance {
        // The defaults are dynamic mode, gradient on, the first palette color and opacity 80. Each
        // one applies separately to any key that has not been stored.
        val defaultAppearance =
            WidgetAppearance(
                WidgetBackgroundMode.DYNAMIC,
                true,
                WidgetAppearance.BACKGROUND_COLORS.first(),
                80,
            )
        // The mode is stored by enum name. A missing or unknown name falls back to the default
        // mode.
        val modeName = prefs.getString("widget_background_mode_$widgetId", null)
        return WidgetAppearance(
            mode = modeName?.let { name -> WidgetBackgroundMode.values().find { it.name == name } } ?: defaultAppearance.mode,
            isGradient =
                prefs.getBoolean(
                    "widget_gradient_$widgetId",
                    defaultAppearance.isGradient,
                ),
            color =
                prefs.getInt(
                    "widget_background_color_$widgetId",
                    defaultAppearance.color,
                ),
            opacity =
                prefs.getInt(
                    "widget_background_opacity_$widgetId",
                    defaultAppearance.opacity,
                ),
        )
    }

    fun getWidgetIds(type: String): ArrayList<Int> {
        // An empty or missing value means no widgets. For example, "3,7" is split and parsed to
        // [3, 7].
        val idString = prefs.getString("widget_ids_$type", "")!!
        if (idString.isEmpty()) {
            return ArrayList<Int>()
        }
        return idString.split(",").map(String::toInt).toCollection(ArrayList())
    }

    fun removeWidget(
        widgetId: Int,
        type: String,
    ) {
        val ids = ArrayList(getWidgetIds(type))
        // This removes the ID by value, taking out only its first occurrence. An absent ID leaves
        // the list unchanged.
        ids.remove(widgetId)
        saveWidgetIds(
            type,
            ids,
        )
        // Clearing these keys makes a later getWidgetAppearance for this ID return the defaults.
        prefs
            .edit()
            .remove("widget_background_mode_$widgetId")
            .remove("widget_gradient_$widgetId")
            .remove("widget_background_color_$widgetId")
            .remove("widget_background_opacity_$widgetId")
            .apply()
    }

    fun saveWidgetIds(
        type: String,
        ids: ArrayList<Int>,
    ) {
        // [3, 7] is saved as "3,7". An empty list saves an empty string, which getWidgetIds reads
        // back as no IDs.
        prefs
            .edit()
            .putString(
                "widget_ids_$type",
                ids.joinToString(","),
            ).apply()
    }

    fun notifyWidgetUpdate(
        receiver: Class<*>,
        type: String,
    ) {
        val jadwalIds = getWidgetIds(type).toIntArray()
        // With no stored IDs, no broadcast is sent.
        if (jadwalIds.isEmpty()) {
            return
        }
        LoggerHolder.logger.verbose()
        // The explicit intent targets the receiver class and carries every stored ID of this type
        // in the standard widget-IDs extra.
        context
            .sendBroadcast(
                Intent(
                    AppWidgetManager.ACTION_APPWIDGET_UPDATE,
                    null,
                    context,
                    receiver,
                ).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, jadwalIds)
                },
            )
    }
}
