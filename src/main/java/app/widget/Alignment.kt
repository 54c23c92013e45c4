package app.widget

/** Horizontal alignment read from a theme attribute by PrayerUtils.resolveAlignment (stored as 0, 1, 2). */
enum class Alignment {
    START,
    CENTER,
    END,
}
