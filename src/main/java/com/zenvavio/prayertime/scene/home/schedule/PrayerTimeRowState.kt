/*
 * Holds one schedule row's ready-to-show values, filled by PrayerTimeRowMapper and read by
 * PrayerTimeRowItem.
 */
package com.zenvavio.prayertime.scene.home.schedule

import com.zenvavio.prayertime.module.notification.entity.NotificationType

class PrayerTimeRowState(
    val kind: String,
    val prayerName: String,
    val time: String,
    val isCurrent: Boolean,
    val color: Int,
    val notificationType: NotificationType
)
