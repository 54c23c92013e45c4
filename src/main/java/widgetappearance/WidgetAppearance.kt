package widgetappearance

import com.zenvavio.prayertime.module.widgetmanagement.entity.WidgetBackgroundMode
import widget2.WidgetBackgroundSettings

/**
 * A widget's look as its settings screen edits it: prayer-coloured (DYNAMIC, optionally as a
 * gradient) or one of the preset colours at an opacity in percent.
 */
data class WidgetAppearance(
    val backgroundMode: WidgetBackgroundMode,
    val gradientEnabled: Boolean,
    val backgroundColor: Int,
    val backgroundOpacity: Int
) {
    companion object {
        /** The colours offered, the same presets the widgets draw with. */
        val BACKGROUND_COLORS: List<Int> = WidgetBackgroundSettings.presetColors
    }
}
