package app.widget

import widgetappearance.WidgetAppearance

/** Reads the look chosen for one placed widget. */
interface WidgetSettingsRepository {
    fun getWidgetAppearance(widgetId: Int): WidgetAppearance
}
