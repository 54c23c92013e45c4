/*
 * Drives a home-screen widget that shows the next prayer's banner icon, name and time, or a lock
 * image when the remove-ads flag is not set. Dependencies are injected on the first broadcast in
 * onReceive, and only then does the base class dispatch to onUpdate or onDeleted. For each widget
 * id, onUpdate builds a language-adjusted context, loads the last schedule location, generates a
 * schedule, picks the next prayer, styles and pushes the RemoteViews, then records the id with the
 * widgets manager. onDeleted removes ids from that same manager.
 */
package com.zenvavio.prayertime.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.widget.RemoteViews
import androidx.preference.PreferenceManager
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.notification.service.applyWidgetBackground
import com.zenvavio.prayertime.module.notification.service.cancelWidgetAlarm
import com.zenvavio.prayertime.module.notification.service.scheduleWidgetUpdate
import com.zenvavio.prayertime.module.notification.service.updateCountdownText
import com.zenvavio.prayertime.module.premiumupgrade.service.impl.PremiumUpgradeServiceImpl
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerScheduleServiceImpl
import com.zenvavio.prayertime.scene.home.view.HomeActivity
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService
import com.zenvavio.prayertime.util.PrayerTimeUtil
import app.datetime.TimeFormats
import com.zenvavio.prayertime.DependencyContainer
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import kotlinx.coroutines.runBlocking
import prayertime.util.PrayerTimeHelper
import timber.log.Timber
import widget.WidgetsManager
import org.joda.time.DateTime
import java.util.Locale

class SmallNextPrayerWidget : AppWidgetProvider() {

    /**
     * Volatile so a thread that skips the lock still sees the write made inside it, which makes
     * the double-checked injection in onReceive work.
     */
    @Volatile
    private var initialized = false
    private val lock = Any()

    /**
     * These lateinit fields are set only by injectSmallNextPrayerWidget in onReceive, and reading
     * them before that throws UninitializedPropertyAccessException.
     */
    lateinit var scheduleLocationService: ScheduleLocationService
    lateinit var prayerScheduleService: PrayerScheduleServiceImpl
    lateinit var widgetsManager: WidgetsManager
    lateinit var premiumUpgradeService: PremiumUpgradeServiceImpl

    /**
     * The two branches mirror each other: the prayer views show and the lock hides, or the
     * reverse. INVISIBLE keeps each hidden view's space, so the layout does not shift between the
     * two states.
     */
    private suspend fun updateWidgetLock(views: RemoteViews) {
        if (premiumUpgradeService.isRemoveAdsFlagSet()) {
            views.setViewVisibility(R.id.prayerIconImageView, View.VISIBLE)
            views.setViewVisibility(R.id.prayerNameTextView, View.VISIBLE)
            views.setViewVisibility(R.id.prayerTimeTextView, View.VISIBLE)
            views.setViewVisibility(R.id.lockImageView, View.INVISIBLE)
        } else {
            views.setViewVisibility(R.id.prayerIconImageView, View.INVISIBLE)
            views.setViewVisibility(R.id.prayerNameTextView, View.INVISIBLE)
            views.setViewVisibility(R.id.prayerTimeTextView, View.INVISIBLE)
            views.setViewVisibility(R.id.lockImageView, View.VISIBLE)
        }
    }

    /**
     * Injection has to finish before super.onReceive, because the base class dispatches to
     * onUpdate and onDeleted, which use the injected fields.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (!initialized) {
            synchronized(lock) {
                // Checked again inside the lock so that two broadcasts racing past the first check
                // still inject only once.
                if (!initialized) {
                    (BroadcastReceiverComponentManager.generatedComponent(context) as DependencyContainer)
                        .injectSmallNextPrayerWidget(this)
                    initialized = true
                }
            }
        }
        super.onReceive(context, intent)
    }

    //Triggered when the widget updated by system
    //Triggered when user place widget from widget picker first time
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        Timber.d("Small next prayer widget update")
        for (appWidgetId in appWidgetIds) {
            //Setup context based on language setting
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // A missing preference defaults to "AUTO".
            val value = prefs.getString(
                context.getString(R.string.language_setting_key),
                "AUTO"
            )
            // A null or "AUTO" value keeps the system locale; any other value, for example "ar",
            // becomes a Locale on a copied configuration, and the prayer name and time below are
            // formatted through that context.
            val contextWithLang = if (value == null || value == "AUTO") context else {
                val config = Configuration(context.resources.configuration)
                config.setLocale(Locale(value))
                context.createConfigurationContext(config)
            }

            Timber.d("Small next prayer widget update")

            // Blocks the broadcast thread until the suspend calls complete, so the views are
            // pushed before onUpdate returns.
            runBlocking {

                val views = RemoteViews(
                    contextWithLang.packageName,
                    R.layout.next_prayer_widget_small
                )

                updateWidgetLock(views)

                // Both schedule generation and the next-prayer lookup use this shifted instant;
                // for example, at 11:59:45 the lookup runs as of 12:00:15.
                val now = DateTime().plusSeconds(30)
                val lastScheduleLocation = scheduleLocationService.fetchLastScheduleLocation()

                if (lastScheduleLocation == null) {
                    return@runBlocking
                }

                val prayerSchedule = prayerScheduleService
                    .generatePrayerSchedule(lastScheduleLocation, now)

                //find next schedule
                val nextPrayerSchedule =
                    prayerSchedule.findNextPrayerTime(now)

                // The style is loaded per widget id, so two placed widgets can look different.
                val widgetStyle = widgetsManager.loadWidgetStyle(appWidgetId)

                val nextPrayerKind: PrayerKindEnum = nextPrayerSchedule.prayerTime.prayerKind

                //Get icon banner for next prayer
                val bannerIcon = when (nextPrayerKind) {
                    // DHUHR and JUMAH share one banner, and any kind not listed falls to the
                    // maghrib banner.
                    PrayerKindEnum.FAJR -> R.drawable.ic_fajr_banner
                    PrayerKindEnum.SUNRISE -> R.drawable.ic_sunrise_banner
                    PrayerKindEnum.DHUHA -> R.drawable.ic_dhuha
                    PrayerKindEnum.DHUHR, PrayerKindEnum.JUMAH -> R.drawable.ic_dhuhr_banner
                    PrayerKindEnum.ASR -> R.drawable.ic_asr_banner
                    PrayerKindEnum.ISHAA -> R.drawable.ic_isha_banner
                    else -> R.drawable.ic_maghrib_banner
                }

                // Apply widget style
                applyWidgetBackground(
                    views,
                    nextPrayerKind,
                    widgetStyle
                )

                views.setImageViewResource(
                    R.id.prayerIconImageView,
                    bannerIcon
                )

                views.setTextViewText(
                    R.id.prayerNameTextView,
                    PrayerTimeHelper.getPrayerName(
                        contextWithLang,
                        nextPrayerSchedule.prayerTime.prayerKind
                    )
                )

                //remove date from time
                val formattedTime = PrayerTimeUtil
                    .getLocaleFormattedTime(contextWithLang, nextPrayerSchedule.prayerTime.time)
                // The locale-formatted value carries a date, and only its time part is shown.
                views.setTextViewText(
                    R.id.prayerTimeTextView,
                    TimeFormats.extractTime(formattedTime)
                )

                val openAppIntent = Intent(contextWithLang, HomeActivity::class.java)
                openAppIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // The fixed request code means every widget id resolves to the same PendingIntent.
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing HomeActivity and clears the
                // activities above it.
                val pendingIntent =
                    PendingIntent.getActivity(
                        contextWithLang,
                        2321,
                        openAppIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )

                views.setOnClickPendingIntent(
                    R.id.widgetContainer,
                    pendingIntent
                )
                appWidgetManager.updateAppWidget(appWidgetId, views)

            }
            // Runs after runBlocking returns, whether or not the views were pushed.
            widgetsManager.addWidgetId(appWidgetId, "SmallNextPrayer")
        }
    }

    override fun onEnabled(context: Context) {
    }

    /**
     * A null id array is ignored; otherwise each id is removed under the same "SmallNextPrayer"
     * tag it was added with.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        appWidgetIds?.let {
            for (id in it) {
                widgetsManager.removeWidget(id, "SmallNextPrayer")
            }
        }
    }

    override fun onDisabled(context: Context) {
    }

}
