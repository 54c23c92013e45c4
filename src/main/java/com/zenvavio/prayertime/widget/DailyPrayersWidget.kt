/*
 * Renders a home-screen widget that shows the saved location, the Hijri date, the next prayer with
 * its icon and countdown, and a row of the day's prayer times with the upcoming one highlighted.
 * Each update builds three RemoteViews variants and fills them from the prayer schedule generated
 * for the last schedule location. It then applies premium locking and the stored background style.
 * The platform gets a size map on Android 12 and later, or else the one variant that fits the
 * current size options. onUpdate and onAppWidgetOptionsChanged first switch the context to the
 * user's chosen language, and onDisabled cancels the refresh that each update schedules at the
 * next prayer.
 */
package com.zenvavio.prayertime.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.SizeF
import android.view.View
import android.widget.RemoteViews
import androidx.preference.PreferenceManager
import app.datetime.TimeFormats
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.notification.service.applyWidgetBackground
import com.zenvavio.prayertime.module.notification.service.cancelWidgetAlarm
import com.zenvavio.prayertime.module.notification.service.scheduleWidgetUpdate
import com.zenvavio.prayertime.module.notification.service.updateCountdownText
import com.zenvavio.prayertime.module.prayerschedule.entity.NextPrayerTime
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerScheduleServiceImpl
import com.zenvavio.prayertime.module.premiumupgrade.service.impl.PremiumUpgradeServiceImpl
import com.zenvavio.prayertime.module.widgetmanagement.entity.WidgetBackgroundMode
import com.zenvavio.prayertime.scene.home.view.HomeActivity
import dagger.hilt.android.AndroidEntryPoint
import com.zenvavio.prayertime.module.hijri.util.HijriUtil
import kotlinx.coroutines.runBlocking
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService
import com.zenvavio.prayertime.util.PrayerTimeUtil
import prayertime.util.PrayerTimeHelper
import timber.log.Timber
import org.joda.time.DateTime
import widget.WidgetsManager
import java.util.Locale
import javax.inject.Inject

/**
 * A home-screen widget that shows the next prayer with its countdown and the day's prayer times.
 */
@AndroidEntryPoint
class DailyPrayersWidget : BaseWidgetProvider() {

    /**
     * Hilt fills these injected fields when the receiver handles a broadcast, so they are set
     * before the widget callbacks below use them.
     */
    @Inject
    lateinit var scheduleLocationService: ScheduleLocationService

    @Inject
    lateinit var prayerScheduleService: PrayerScheduleServiceImpl

    @Inject
    lateinit var widgetsManager: WidgetsManager

    @Inject
    lateinit var premiumUpgradeService: PremiumUpgradeServiceImpl

    /**
     * Keeps only the kinds in widgetPrayers, in the schedule's own order, which the positional zip
     * into prayerRows relies on.
     */
    private fun List<PrayerTime>.widgetPrayers(): List<PrayerTime> {
        return filter { widgetPrayers.contains(it.prayerKind) }
    }

    /**
     * When the remove-ads flag is set, the lock image and premium label are hidden and the six
     * content views are shown. Otherwise it is the reverse, so a non-premium widget shows only the
     * lock overlay. The function suspends because the flag is read through the premium service.
     */
    private suspend fun updateWidgetLock(remoteViews: RemoteViews) {
        val newVisibility: Int
        if (premiumUpgradeService.isRemoveAdsFlagSet()) {
            newVisibility = View.VISIBLE
            remoteViews.setViewVisibility(R.id.lockImageView, View.INVISIBLE)
            remoteViews.setViewVisibility(R.id.premiumTextView, View.INVISIBLE)
        } else {
            newVisibility = View.INVISIBLE
            remoteViews.setViewVisibility(R.id.lockImageView, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.premiumTextView, View.VISIBLE)
        }

        remoteViews.setViewVisibility(R.id.locationTextView, newVisibility)
        remoteViews.setViewVisibility(R.id.hijriDateTextView, newVisibility)
        remoteViews.setViewVisibility(R.id.nextPrayerTextView, newVisibility)
        remoteViews.setViewVisibility(R.id.prayerIconImageView, newVisibility)
        remoteViews.setViewVisibility(R.id.countdownTextView, newVisibility)
        remoteViews.setViewVisibility(R.id.prayersRow, newVisibility)
    }

    /**
     * Builds and pushes the layout for one widget id. runBlocking blocks the calling thread until
     * the suspending service calls finish.
     */
    private fun updateAppWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
    ) {
        Timber.d("Daily prayers widget update")
        runBlocking {
            // compactViews and shortViews share one layout, while tallViews uses the compact
            // layout file; the size selection at the end decides which one is displayed.
            val compactViews = RemoteViews(context.packageName, R.layout.daily_prayers_widget)
            val shortViews = RemoteViews(context.packageName, R.layout.daily_prayers_widget)
            val tallViews = RemoteViews(context.packageName, R.layout.daily_prayers_widget_compact)

            // Locking runs on all three variants before any data is filled in, so visibility is
            // settled the same way everywhere.
            listOf(compactViews, shortViews, tallViews).forEach {
                updateWidgetLock(it)
            }

            // Only this variant drops the Hijri date, and GONE also releases the space it took.
            compactViews.setViewVisibility(R.id.hijriDateTextView, View.GONE)

            listOf(compactViews, shortViews).forEach { views ->
                views.setTextViewText(R.id.premiumTextView, context.getString(R.string.premium))
            }

            // Look 30 seconds ahead when picking the upcoming prayers.
            val now = DateTime().plusSeconds(30)
            // With no stored location, return@runBlocking leaves only the lambda, so nothing is
            // pushed but addWidgetId below still runs.
            val location = scheduleLocationService.fetchLastScheduleLocation() ?: return@runBlocking
            val schedule = prayerScheduleService.generatePrayerSchedule(location, now)
            val todayPrayers = schedule.todaySchedule.prayerTimeList.widgetPrayers()
            val tomorrowPrayers = schedule.tomorrowSchedule.prayerTimeList.widgetPrayers()
            // The row to highlight: the next prayer today, else the first upcoming one tomorrow.
            val highlightedPrayer = todayPrayers.firstOrNull { it.time.isAfter(now) }
                ?: tomorrowPrayers.first { it.time.isAfter(now) }
            // Picks whose times fill the row. For example, after Isha no row prayer remains today,
            // so the highlight comes from tomorrow and tomorrow's times are shown with Fajr
            // highlighted. This relies on tomorrow having an upcoming row prayer, since first
            // needs a match.
            val todayPrayersForSchedule = if (todayPrayers.contains(highlightedPrayer)) {
                todayPrayers
            } else {
                tomorrowPrayers
            }
            // Unlike the highlight, the next prayer also considers Sunrise and Dhuha. At 06:00,
            // with Sunrise at 06:30 and Dhuhr at 12:30, the banner names Sunrise while the row
            // highlights Dhuhr.
            val nextPrayer = (schedule.todaySchedule.prayerTimeList +
                    schedule.tomorrowSchedule.prayerTimeList).filter {
                widgetPrayersWithExtras.contains(it.prayerKind)
            }.first {
                it.time.isAfter(now)
            }
            // The countdown base is the real current time, not the 30-second lookahead used for
            // selecting prayers.
            val nextPrayerTime = NextPrayerTime(nextPrayer, DateTime())

            val nextPrayerText = PrayerTimeHelper.getPrayerName(context, nextPrayer.prayerKind)

            listOf(compactViews, shortViews).forEach { views ->
                val locationText = location.locationName?.substringBefore(',')?.trim()
                // Only the text before the first comma is kept, so "Cairo, Egypt" shows "Cairo". A
                // null name sets null text.
                views.setTextViewText(R.id.locationTextView, locationText)

                val hijriDate = schedule.todaySchedule.hijriDate
                // Without a Hijri date, the view keeps whatever text its layout already holds.
                if (hijriDate != null) {
                    val hijri = HijriUtil.getHijriDateString(context, hijriDate)
                    views.setTextViewText(R.id.hijriDateTextView, hijri)
                }

                val nextPrayerTimeText = PrayerTimeUtil.getLocaleFormattedTime(context, nextPrayer.time)
                val nextPrayerTimeHtml = TimeFormats.extractTime(nextPrayerTimeText)
                // The prayer name stays plain and only the extracted time is wrapped in bold, then
                // parsed into styled text.
                val nextPrayerTextViewText = Html.fromHtml(
                    "$nextPrayerText <b>$nextPrayerTimeHtml</b>",
                    Html.FROM_HTML_MODE_COMPACT
                )
                views.setTextViewText(R.id.nextPrayerTextView, nextPrayerTextViewText)

                // Jumah shares Dhuhr's banner, and the else branch gives the Isha icon to ISHAA
                // and to any other kind.
                val prayerIcon = when (nextPrayer.prayerKind) {
                    PrayerKindEnum.FAJR -> R.drawable.ic_fajr_banner
                    PrayerKindEnum.SUNRISE -> R.drawable.ic_sunrise_banner
                    PrayerKindEnum.DHUHA -> R.drawable.ic_dhuha
                    PrayerKindEnum.DHUHR, PrayerKindEnum.JUMAH -> R.drawable.ic_dhuhr_banner
                    PrayerKindEnum.ASR -> R.drawable.ic_asr_banner
                    PrayerKindEnum.MAGHRIB -> R.drawable.ic_maghrib_banner
                    else -> R.drawable.ic_isha_banner
                }
                views.setImageViewResource(R.id.prayerIconImageView, prayerIcon)

                // The countdown is written into each variant from the same nextPrayerTime.
                updateCountdownText(views, nextPrayerTime, context)
            }

            // Schedule the widget's next refresh for the upcoming prayer.
            context.scheduleWidgetUpdate(DailyPrayersWidget::class.java,
                2324,
                nextPrayerTime,
            )

            // With CLEAR_TOP, an existing HomeActivity in the task is brought forward and the
            // activities above it are cleared.
            val intent = Intent(context, HomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            // Android 12 and later require a mutability flag. This one pending intent is shared by
            // all three variants.
            val pendingIntent = PendingIntent.getActivity(
                context, 2323, intent, PendingIntent.FLAG_IMMUTABLE,
            )

            // The schedule background applies only in dynamic mode with the gradient turned on.
            val appStyle = widgetsManager.loadWidgetStyle(appWidgetId)
            val useScheduleBg = appStyle.mode == WidgetBackgroundMode.DYNAMIC && appStyle.gradient

            listOf(compactViews, shortViews, tallViews).forEach {
                applyWidgetBackground(it, nextPrayer.prayerKind, appStyle)
                // A resource id of 0 removes the row's background instead of setting the schedule
                // drawable.
                it.setInt(
                    R.id.prayersRow, "setBackgroundResource",
                    when (useScheduleBg) {
                        true -> R.drawable.bg_widget_schedule
                        false -> 0
                    },
                )
                // The shown day's prayers, with the upcoming one highlighted.
                todayPrayersForSchedule.zip(prayerRows).forEach { (prayer, cell) ->
                    it.setTextViewText(cell.nameId, PrayerTimeHelper.getPrayerName(context, prayer.prayerKind))
                    // zip pairs by position and stops at the shorter list. Each filtered prayer
                    // fills the cell at its index in prayerRows whatever its kind, and entries
                    // past the fifth get no cell.
                    it.setTextViewText(
                        cell.timeId,
                        TimeFormats.extractTime(PrayerTimeUtil.getLocaleFormattedTime(context, prayer.time)),
                    )
                    // The highlight is matched by identity. This works because highlightedPrayer
                    // is the very object taken from the list being shown.
                    it.setInt(
                        cell.cellId, "setBackgroundResource",
                        when (prayer === highlightedPrayer) {
                            true -> R.drawable.bg_widget_prayer_highlight
                            else -> 0
                        },
                    )
                }
                // Tapping anywhere in the container opens HomeActivity through the shared pending
                // intent.
                it.setOnClickPendingIntent(R.id.widgetContainer, pendingIntent)
            }

            val views = when {
                // On Android 12 and later, the launcher picks the variant whose dp size fits the
                // widget and switches variants on resize without a new update.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                    val sizeMapping = mapOf(
                        SizeF(200f, 50f) to tallViews,
                        SizeF(200f, 140f) to compactViews,
                        SizeF(335f, 140f) to shortViews,
                    )
                    RemoteViews(sizeMapping)
                }

                else -> {
                    // Resolve the layout from the widget's current size options.
                    val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
                    // Sizes are in dp. A max height of 100 gives tallViews, while a max height of
                    // 0 (not yet reported) skips that test. A min width of 360 then gives
                    // shortViews, and anything else gives compactViews.
                    when {
                        options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT) != 0
                                && options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT) < 140f -> {
                            tallViews
                        }

                        options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) >= 335f -> {
                            shortViews
                        }

                        else -> {
                            compactViews
                        }
                    }
                }
            }

            appWidgetManager.updateAppWidget(appWidgetId, views)
        }

        // The tag must match the one onDeleted uses so that the id is later removed from the same
        // group.
        widgetsManager.addWidgetId(appWidgetId, "DailyPrayers")
    }

    /**
     * Each id gets its own localized update, and the language preference is reread for each one.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // There may be multiple widgets active, so update all of them.
        for (appWidgetId in appWidgetIds) {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            val languageSetting = sharedPref.getString(context.getString(R.string.language_setting_key), "AUTO")
            // "AUTO", which is also the default, or null keeps the system locale. Any other value,
            // for example "ar", becomes a Locale in a configuration context, so strings and time
            // formatting in updateAppWidget use that language.
            val localeAwareContext = when {
                languageSetting == null || languageSetting == "AUTO" -> context
                else -> {
                    val locale = Locale(languageSetting)
                    val config = Configuration(context.resources.configuration)
                    config.setLocale(locale)
                    context.createConfigurationContext(config)
                }
            }

            updateAppWidget(localeAwareContext, appWidgetManager, appWidgetId)
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // The platform may pass a null array, in which case nothing is removed.
        appWidgetIds?.forEach { appWidgetId ->
            widgetsManager.removeWidget(appWidgetId, "DailyPrayers")
        }
    }

    /**
     * Below Android 12, a resize has to rebuild the widget so that the size options select a
     * different variant. This uses the same localized update path as onUpdate.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?,
    ) {
        // From Android 12 the size-mapped RemoteViews pick the layout themselves.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            val languageSetting = sharedPref.getString(context.getString(R.string.language_setting_key), "AUTO")
            val localeAwareContext = when {
                languageSetting == null || languageSetting == "AUTO" -> context
                else -> {
                    val locale = Locale(languageSetting)
                    val config = Configuration(context.resources.configuration)
                    config.setLocale(locale)
                    context.createConfigurationContext(config)
                }
            }

            updateAppWidget(localeAwareContext, appWidgetManager, appWidgetId)
        }
    }

    /**
     * Runs when the last instance of this widget is removed.
     */
    override fun onDisabled(context: Context) {
        // The class and the 2324 code match those passed to scheduleWidgetUpdate in
        // updateAppWidget, so the pending refresh scheduled there is the one cancelled.
        context.cancelWidgetAlarm(DailyPrayersWidget::class.java,
            2324,
        )
    }

    /**
     * widgetPrayers holds six kinds, including JUMAH, while prayerRows has five cells, so which
     * prayers land in which cell depends on each day's filtered list and its order.
     */
    companion object {
        /** The prayers shown in the widget's prayer rows. */
        private val widgetPrayers = setOf(
            PrayerKindEnum.FAJR,
            PrayerKindEnum.DHUHR,
            PrayerKindEnum.JUMAH,
            PrayerKindEnum.ASR,
            PrayerKindEnum.MAGHRIB,
            PrayerKindEnum.ISHAA,
        )

        /**
         * The prayers that can be shown as the next prayer - the row prayers plus Sunrise and Dhuha.
         */
        private val widgetPrayersWithExtras = widgetPrayers + PrayerKindEnum.SUNRISE + PrayerKindEnum.DHUHA

        /** The container, name and time view ids of each prayer cell, in display order. */
        private val prayerRows = listOf(
            PrayerCell(R.id.fajrColumn, R.id.fajrNameTextView, R.id.fajrTimeTextView),
            PrayerCell(R.id.dhuhrColumn, R.id.dhuhrNameTextView, R.id.dhuhrTimeTextView),
            PrayerCell(R.id.asrColumn, R.id.asrNameTextView, R.id.asrTimeTextView),
            PrayerCell(R.id.maghribColumn, R.id.maghribNameTextView, R.id.maghribTimeTextView),
            PrayerCell(R.id.ishaColumn, R.id.ishaNameTextView, R.id.ishaTimeTextView),
        )
    }
}
