package widget

import app.widget.WidgetSettingsRepository
import widget2.WidgetBackgroundSettings

/**
 * Keeps the ids of the placed home-screen widgets per widget name, each widget's background
 * style, and asks the widget providers to redraw. The widget settings screen reads the same
 * styles through it.
 */
interface WidgetsManager : WidgetSettingsRepository {
    fun addWidgetId(widgetId: Int, key: String)
    fun loadWidgetStyle(widgetId: Int): WidgetBackgroundSettings
    fun loadWidgetIds(key: String): ArrayList<Int>
    fun removeWidget(widgetId: Int, key: String)
    fun saveWidgetIds(key: String, ids: ArrayList<Int>)
    fun notifyWidgetUpdate(c: Class<*>, key: String)
}
