/*
 * Turns a PrayerTime into an AudioRequest for the prayer notification, and rebuilds a PrayerTime
 * from the extras of a trigger intent. buildNotification picks title and detail text by prayer
 * kind. Sunrise and dhuha have their own strings, and during Hijri month 9 maghrib gets an iftar
 * variant. formatLocalizedString chooses between the resource with a location and the one without.
 * prayerTimeFromIntent reads the PRAYER_DATETIME and PRAYER_KIND extras, whose keys are the
 * service's constants.
 */
package com.zenvavio.prayertime.service

import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import app.notification.AudioRequest
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime
import com.zenvavio.prayertime.service.TriggerOnPrayerTimeNotificationService.Companion.PRAYER_DATETIME
import com.zenvavio.prayertime.service.TriggerOnPrayerTimeNotificationService.Companion.PRAYER_KIND
import com.zenvavio.prayertime.database.DatabaseHelper
import com.zenvavio.prayertime.module.hijri.domain.HijriAdjusted
import com.zenvavio.prayertime.module.hijri.domain.HijriAdjustmentFromDb
import prayertime.util.PrayerTimeHelper
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

fun buildNotification(
    context: Context,
    prayerTime: PrayerTime,
    locationName: String,
): AudioRequest {
    val prayerName = PrayerTimeHelper.getPrayerName(context, prayerTime.kind)
    // The time is formatted in the device's 12- or 24-hour style after going through a local
    // date-time, so the wall clock of the zone stored in prayerTime.time is what appears.
    val prayerTimeStr = DateFormat.getTimeFormat(context).format(prayerTime.time.toLocalDateTime().toDate())

    // Identity comparison on enum constants behaves like ==. Sunrise and dhuha never reach the
    // Ramadan check, so no database access happens for them.
    val (title, detail) = if (prayerTime.kind === PrayerKindEnum.SUNRISE) {
        context.getString(R.string.prayer_time_sunrise_notif_title) to formatLocalizedString(
            context,
            R.string.prayer_time_sunrise_notif_detail_location,
            R.string.prayer_time_sunrise_notif_detail,
            prayerTimeStr,
            locationName
        )
    } else if (prayerTime.kind === PrayerKindEnum.DHUHA) {
        context.getString(R.string.prayer_time_dhuha_notif_title) to formatLocalizedString(
            context,
            R.string.prayer_time_dhuha_notif_detail_location,
            R.string.prayer_time_dhuha_notif_detail,
            prayerTimeStr,
            locationName
        )
    } else {
        val applicationContext = context.applicationContext
        val now = DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault()))
        // The Hijri date is computed for the device's current date, not for the prayer's date. A
        // null result counts as not Ramadan.
        val todayHijriDate = HijriAdjusted(HijriAdjustmentFromDb(DatabaseHelper.getInstance(applicationContext)))
            .getHijri(now.toLocalDate())

        // Hijri month 9 is Ramadan
        val isRamadan = todayHijriDate != null && todayHijriDate.month === 9
        if (isRamadan) {
            if (prayerTime.kind === PrayerKindEnum.MAGHRIB) {
                // Every non-sunrise, non-dhuha string gets its arguments in the same order: time,
                // prayer name, location. The location is passed even when it is empty, because
                // these kinds have no location-free resource.
                context.getString(R.string.prayer_time_happy_iftar_notif_title).format(prayerName) to context.getString(R.string.prayer_time_happy_iftar_notif_detail)
                    .format(prayerTimeStr, prayerName, locationName)
            } else {
                context.getString(R.string.prayer_time_pray_notif_title).format(prayerName) to context.getString(R.string.prayer_time_pray_notif_detail)
                    .format(prayerTimeStr, prayerName, locationName)
            }
        } else {
            context.getString(R.string.prayer_time_pray_notif_title).format(prayerName) to context.getString(R.string.prayer_time_pray_notif_detail)
                .format(prayerTimeStr, prayerName, locationName)
        }
    }

    // The sound comes from prayerTime.description, and notificationType is copied unchanged. The
    // service therefore calls applyNotificationType before this function.
    return AudioRequest().apply {
        this.title = title
        this.detail = detail
        this.soundUri = prayerTime.description
        this.timeMillis = prayerTime.time.millis
        this.notificationType = prayerTime.notificationType
    }
}

@Suppress("SameParameterValue")
private fun formatLocalizedString(
    context: Context,
    resIdLocation: Int,
    resIdNonLocation: Int,
    prayerTimeStr: String,
    locationName: String?,
): String {

    // A null or blank location, such as when the service finds no last schedule location, selects
    // the resource that takes only the time argument.
    return if (locationName.isNullOrBlank()) {
        context.getString(resIdNonLocation, prayerTimeStr)
    } else {
        context.getString(
            resIdLocation,
            prayerTimeStr,
            locationName
        )
    }
}

fun prayerTimeFromIntent(intent: Intent): PrayerTime {
    val millis = intent.getLongExtra(
        PRAYER_DATETIME,
        0
    )
    val prayerTime = PrayerTime()
    prayerTime.kind = PrayerKindEnum.valueOf(
        intent.getStringExtra(PRAYER_KIND)!!
    )
    // A missing PRAYER_DATETIME extra gives 0 millis, the epoch. A missing or unknown PRAYER_KIND
    // throws, through !! or valueOf. The offset is the default zone's offset at that instant, so
    // the DateTime carries a fixed offset, not a zone with daylight-saving rules.
    val offsetMillis = TimeZone.getDefault().getOffset(millis)
    prayerTime.time = DateTime(millis, DateTimeZone.forOffsetMillis(offsetMillis))
    return prayerTime
}
