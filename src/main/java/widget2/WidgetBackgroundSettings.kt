/*
 * Holds a widget's background mode, gradient flag, custom color and opacity, plus a fixed list of
 * preset colors.
 */
package widget2

import com.zenvavio.prayertime.module.widgetmanagement.entity.WidgetBackgroundMode

data class WidgetBackgroundSettings(
    val mode: WidgetBackgroundMode,
    val gradient: Boolean,
    val customColor: Int,
    val opacity: Int
) {
    companion object {
        /**
         * These hex literals exceed the Int range and so are Longs, which is why each needs
         * toInt().
         */
        val presetColors: List<Int> = listOf(
            0xFF000000.toInt(),
            0xFF263238.toInt(),
            0xFF0D47A1.toInt(),
            0xFF1A237E.toInt(),
            0xFF004D40.toInt(),
            0xFF1B5E20.toInt(),
            0xFF4A148C.toInt(),
            0xFF880E4F.toInt()
        )
    }
}
