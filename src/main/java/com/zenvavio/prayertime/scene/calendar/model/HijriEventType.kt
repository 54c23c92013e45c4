/*
 * Lists kinds of Hijri calendar events, each with a display label and a description that is always
 * null.
 */
package com.zenvavio.prayertime.scene.calendar.model

enum class HijriEventType(val value: String?, val desc: String?) {
    LAST_MONTH("Last Day of Hijri Month", null),
    FIRST_MONTH("First Day of Hijri Month", null),
    FASTING("Fasting Day", null),
    HOLIDAY("Islamic Holiday", null),
    TASRIK("Tasri Day", null)
}
