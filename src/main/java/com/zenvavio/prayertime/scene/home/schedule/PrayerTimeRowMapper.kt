/*
 * Turns a PrayerTime into the PrayerTimeRowState that the list row renders, given the current
 * prayer, the next-prayer detail and the prayer's notification setting. It takes the highlight
 * color from the theme or from PrayerTimeUtil, localizes the name with PrayerTimeHelper and
 * formats the time with TimeFormats.
 */
package com.zenvavio.prayertime.scene.home.schedule

import android.content.Context
import androidx.core.content.ContextCompat
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.prayerschedule.entity.NextPrayerDistanceCategory
import com.zenvavio.prayertime.module.prayerschedule.entity.NextPrayerTime
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime
import com.zenvavio.prayertime.util.PrayerTimeUtil
import prayertime.util.PrayerTimeHelper
import com.google.android.material.color.MaterialColors
import app.datetime.TimeFormats
import com.zenvavio.prayertime.module.notification.entity.PrayerNotification

class PrayerTimeRowMapper(val context: Context) {
    lateinit var viewModel: ScheduleViewModel

    fun buildRowState(prayerTime: PrayerTime, currentPrayer: PrayerTime?, nextPrayerDetail: NextPrayerTime, notification: PrayerNotification): PrayerTimeRowState {
        val ctx = context

        // The default color is the theme's colorOnSurface, with header_red used when the attribute
        // can't be resolved.
        var color = MaterialColors.getColor(ctx, R.attr.colorOnSurface, ContextCompat.getColor(ctx, R.color.header_red))
        // Both the current and the next prayer are highlighted. The current check runs first, so a
        // prayer that is both gets the CURRENT color. A current DHUHA is not marked as current,
        // but it can still match as the next prayer.
        val isCurrent: Boolean = if (prayerTime == currentPrayer && prayerTime.kind != PrayerKindEnum.DHUHA) {
            color = PrayerTimeUtil.getNextPrayerTimeColor(ctx, NextPrayerDistanceCategory.CURRENT)
            true
        } else if (prayerTime == nextPrayerDetail.prayerTime) {
            color = PrayerTimeUtil.getNextPrayerTimeColor(ctx, nextPrayerDetail.distanceCategory)
            true
        } else {
            false
        }

        // This string becomes the key that PrayerTimeRowItem maps to an icon.
        val kindKey = prayerTime.kind.value
        val prayerName = PrayerTimeHelper.getPrayerName(ctx, prayerTime.kind)
        val time = TimeFormats.formatTime(ctx, prayerTime.time.toLocalDateTime())

        return PrayerTimeRowState(
            kind = kindKey,
            prayerName = prayerName,
            time = time,
            isCurrent = isCurrent,
            color = color,
            notificationType = notification.notificationType
        )
    }
}
