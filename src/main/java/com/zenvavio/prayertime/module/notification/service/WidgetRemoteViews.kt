/*
 * Keeps each widget's update alarm on one PendingIntent, built by buildWidgetUpdateIntent from the
 * widget class and request code. Scheduling and cancelling both use that intent, so a cancel hits
 * the alarm that was set. The alarm broadcasts APPWIDGET_UPDATE to the widget class with its
 * current ids. updateCountdownText and applyWidgetBackground only write into the caller's
 * RemoteViews; pushing them to the widget is left to the caller.
 */
package com.zenvavio.prayertime.module.notification.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.widget.RemoteViews
import androidx.core.graphics.ColorUtils
import app.datetime.TimeFormats
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.prayerschedule.entity.NextPrayerDistanceCategory
import com.zenvavio.prayertime.module.prayerschedule.entity.NextPrayerTime
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.widgetmanagement.entity.WidgetBackgroundMode
import widget2.WidgetBackgroundSettings

// The home-screen widgets' shared pieces: countdown text, background, and the update alarm.

fun Context.scheduleWidgetUpdate(
    widgetClass: Class<*>,
    requestCode: Int,
    nextPrayerTime: NextPrayerTime
) {
    val alarmManager = getSystemService("alarm") as AlarmManager
    val currentTime = System.currentTimeMillis()
    // Fire shortly after the next full minute of the countdown
    val minuteSec = (nextPrayerTime.timeRemaining.millis % 60000) + 500
    val triggerAtMillis = currentTime + minuteSec
    val pendingIntent = buildWidgetUpdateIntent(widgetClass, requestCode)
    // Uses an exact alarm below API 31 or when exact alarms are allowed; otherwise the plain set
    // may be delivered late.
    if (Build.VERSION.SDK_INT < 31 || alarmManager.canScheduleExactAlarms()) {
        alarmManager.setExact(1, triggerAtMillis, pendingIntent)
    } else {
        alarmManager.set(1, triggerAtMillis, pendingIntent)
    }

}

/**
 * The matching PendingIntent is found by action, component and request code; the ids extra does
 * not have to be equal.
 */
fun Context.cancelWidgetAlarm(widgetClass: Class<*>, requestCode: Int) {
    val alarmManager = getSystemService("alarm") as AlarmManager
    val pendingIntent = buildWidgetUpdateIntent(widgetClass, requestCode)
    alarmManager.cancel(pendingIntent)
}

fun updateCountdownText(
    views: RemoteViews,
    nextPrayerTime: NextPrayerTime,
    context: Context
) {
    // Only hours and minutes are passed on, so the seconds of the remaining time are not shown.
    val duration = nextPrayerTime.timeRemaining.toPeriod()
    val timeText = TimeFormats.durationText(duration.hours, duration.minutes, context)
    views.setTextViewText(
        R.id.countdownTextView,
        context.getString(R.string.widget_countdown).format(timeText)
    )
    // Colors the countdown by how near the next prayer is; any category not listed gets the blue
    // background.
    val resId = when (nextPrayerTime.distanceCategory) {
        NextPrayerDistanceCategory.VERY_NEAR -> R.drawable.bg_time_remaining_red
        NextPrayerDistanceCategory.NEAR -> R.drawable.bg_time_remaining_orange
        NextPrayerDistanceCategory.STILL_A_LONG_WAY -> R.drawable.bg_time_remaining_green
        else -> R.drawable.bg_time_remaining_blue
    }
    views.setInt(R.id.countdownTextView, "setBackgroundResource", resId)
}

fun applyWidgetBackground(
    views: RemoteViews,
    prayerKind: PrayerKindEnum,
    settings: WidgetBackgroundSettings
) {
    val vs = settings
    when (vs.mode) {
        WidgetBackgroundMode.CUSTOM -> {
            // Turns an opacity percentage into an alpha value with integer math: 50 gives 12750 /
            // 100 = 127, and 100 gives 255.
            val color = ColorUtils.setAlphaComponent(vs.customColor, (vs.opacity * 255) / 100)
            // From API 31 the custom shape drawable is tinted with the color; older versions set a
            // flat background color.
            if (Build.VERSION.SDK_INT >= 31) {
                views.setInt(R.id.widgetContainer, "setBackgroundResource", R.drawable.bg_widget_custom)
                views.setColorStateList(R.id.widgetContainer, "setBackgroundTintList", ColorStateList.valueOf(color))
            } else {
                views.setInt(R.id.widgetContainer, "setBackgroundColor", color)
            }
        }
        WidgetBackgroundMode.DYNAMIC -> {
            // The gradient setting picks the banner drawables, otherwise the toolbar ones. JUMAH
            // shares the dhuhr drawable, and any kind not listed gets the isha one.
            val resId = if (vs.gradient) {
                when (prayerKind) {
                    PrayerKindEnum.FAJR -> R.drawable.bg_banner_widget_fajr
                    PrayerKindEnum.SUNRISE -> R.drawable.bg_banner_widget_sunrise
                    PrayerKindEnum.DHUHA -> R.drawable.bg_banner_widget_dhuha
                    PrayerKindEnum.DHUHR, PrayerKindEnum.JUMAH -> R.drawable.bg_banner_widget_dhuhr
                    PrayerKindEnum.ASR -> R.drawable.bg_banner_widget_asr
                    PrayerKindEnum.MAGHRIB -> R.drawable.bg_banner_widget_maghrib
                    else -> R.drawable.bg_banner_widget_isha
                }
            } else when (prayerKind) {
                PrayerKindEnum.FAJR -> R.drawable.bg_toolbar_fajr
                PrayerKindEnum.SUNRISE -> R.drawable.bg_toolbar_sunrise
                PrayerKindEnum.DHUHA -> R.drawable.bg_toolbar_dhuha
                PrayerKindEnum.DHUHR, PrayerKindEnum.JUMAH -> R.drawable.bg_toolbar_dhuhr
                PrayerKindEnum.ASR -> R.drawable.bg_toolbar_asr
                PrayerKindEnum.MAGHRIB -> R.drawable.bg_toolbar_maghrib
                else -> R.drawable.bg_toolbar_isha
            }
            views.setInt(R.id.widgetContainer, "setBackgroundResource", resId)
            // Clears a tint the custom mode may have set, which would otherwise color the prayer
            // drawable.
            if (Build.VERSION.SDK_INT >= 31) {
                views.setColorStateList(R.id.widgetContainer, "setBackgroundTintList", null)
            }
        }
    }

}

fun Context.buildWidgetUpdateIntent(widgetClass: Class<*>, requestCode: Int): PendingIntent {
    val widgetManager = AppWidgetManager.getInstance(this)
    val component = ComponentName(this, widgetClass)
    // The ids are read when the intent is built, so a widget added later is only included the next
    // time this is called.
    val ids = widgetManager.getAppWidgetIds(component)
    val intent = Intent(this, widgetClass)
        .setAction("android.appwidget.action.APPWIDGET_UPDATE")
        .putExtra("appWidgetIds", ids)
    // FLAG_UPDATE_CURRENT swaps the extras of an existing intent for the current ids;
    // FLAG_IMMUTABLE is required from API 31.
    return PendingIntent.getBroadcast(
        this,
        requestCode,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}
