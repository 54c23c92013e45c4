/*
 * Bundles one day's display name and date with the row states of its prayers.
 */
package com.zenvavio.prayertime.scene.home.schedule

class DaySchedule(
    val dayName: String,
    val date: String,
    val prayers: List<PrayerTimeRowState>
)
