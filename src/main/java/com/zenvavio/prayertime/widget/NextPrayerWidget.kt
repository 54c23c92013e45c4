/*
 * Keeps home-screen widgets showing the upcoming prayer (location, icon, name, time and
 * countdown), or a lock with a premium hint for users without the remove-ads flag. Each update
 * builds several RemoteViews variants, fills them from the last saved schedule location and its
 * generated schedule, and schedules the next refresh alarm. It then hands the system either a
 * size-keyed map (Android S and later) or one variant picked from the widget's options. onReceive
 * injects the fields before any callback runs; widget ids are registered on update, removed on
 * delete, and the refresh alarm is cancelled when the last widget goes.
 */
package com.zenvavio.prayertime.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.SizeF
import android.view.View
import android.widget.RemoteViews
import androidx.preference.PreferenceManager
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.notification.service.applyWidgetBackground
import com.zenvavio.prayertime.module.notification.service.cancelWidgetAlarm
import com.zenvavio.prayertime.module.notification.service.scheduleWidgetUpdate
import com.zenvavio.prayertime.module.notification.service.updateCountdownText
import com.zenvavio.prayertime.module.prayerschedule.entity.NextPrayerTime
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerScheduleServiceImpl
import com.zenvavio.prayertime.module.premiumupgrade.service.impl.PremiumUpgradeServiceImpl
import com.zenvavio.prayertime.scene.home.view.HomeActivity
import app.datetime.TimeFormats
import com.zenvavio.prayertime.DependencyContainer
import com.zenvavio.prayertime.module.location.entity.ScheduleLocation
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService
import com.zenvavio.prayertime.util.PrayerTimeUtil
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import prayertime.util.PrayerTimeHelper
import timber.log.Timber
import widget.WidgetsManager
import widget2.WidgetBackgroundSettings
import java.util.Locale
import javax.inject.Inject

/**
 * Implementation of App Widget functionality.
 */
@AndroidEntryPoint
class NextPrayerWidget : AppWidgetProvider() {

    @Volatile
    private var injected = false
    private val injectLock = Any()

    override fun onReceive(context: Context, intent: Intent) {
        // Fields are injected from the application's graph before the first dispatch.
        if (!injected) {
            synchronized(injectLock) {
                // Checked again inside the lock so two receives racing past the first check still
                // inject only once.
                if (!injected) {
                    (BroadcastReceiverComponentManager.generatedComponent(context) as DependencyContainer)
                        .injectNextPrayerWidget(this)
                    injected = true
                }
            }
        }
        // Must come after injection: super dispatches to onUpdate, onDeleted and the rest, which
        // read the lateinit fields and would throw UninitializedPropertyAccessException if they
        // were still unset.
        super.onReceive(context, intent)
    }

    /**
     * These fields are filled by the manual injection in onReceive, not at construction, so no
     * code may read them before onReceive has run.
     */
    @Inject lateinit var widgetsManager: WidgetsManager
    @Inject lateinit var scheduleLocationService: ScheduleLocationService
    @Inject lateinit var prayerScheduleService: PrayerScheduleServiceImpl
    @Inject lateinit var premiumUpgradeService: PremiumUpgradeServiceImpl

    /**
     * Fills one variant's text, icon, background and click action; visibility and countdown are
     * set elsewhere, and it is called once per variant.
     */
    private fun updateWidgetViews(remoteViews: RemoteViews, location: ScheduleLocation, nextPrayerTime: NextPrayerTime, style: WidgetBackgroundSettings, context: Context) {
        remoteViews.setTextViewText(
                R.id.locationTextView,
                location.locationName
        )
        // JUMAH shares the Dhuhr banner, and any kind not listed falls back to the Maghrib banner.
        val iconId = when(nextPrayerTime.prayerTime.prayerKind) {
            PrayerKindEnum.FAJR -> R.drawable.ic_fajr_banner
            PrayerKindEnum.SUNRISE -> R.drawable.ic_sunrise_banner
            PrayerKindEnum.DHUHR, PrayerKindEnum.JUMAH -> R.drawable.ic_dhuhr_banner
            PrayerKindEnum.ASR -> R.drawable.ic_asr_banner
            PrayerKindEnum.MAGHRIB -> R.drawable.ic_maghrib_banner
            PrayerKindEnum.ISHAA -> R.drawable.ic_isha_banner
            PrayerKindEnum.DHUHA -> R.drawable.ic_dhuha
            else -> R.drawable.ic_maghrib_banner
        }
        applyWidgetBackground(remoteViews, nextPrayerTime.prayerTime.prayerKind, style)
        remoteViews.setImageViewResource(R.id.prayerIconImageView, iconId)

        // The context may carry the language override from onUpdate, so the prayer name and the
        // formatted time below follow the stored language.
        remoteViews.setTextViewText(R.id.prayerNameTextView, PrayerTimeHelper.getPrayerName(context, nextPrayerTime.prayerTime.prayerKind))


        remoteViews.setTextViewText(R.id.prayerTimeTextView,
                TimeFormats.extractTime(PrayerTimeUtil.getLocaleFormattedTime(context, nextPrayerTime.prayerTime.time)))

        val intent = Intent(context, HomeActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // Request code 2321 and the same intent are used for every widget, so all of them share
        // one PendingIntent; Android S and later require a mutability flag, hence FLAG_IMMUTABLE.
        val pendingIntent = PendingIntent.getActivity(context, 2321, intent, PendingIntent.FLAG_IMMUTABLE)
        remoteViews.setOnClickPendingIntent(R.id.widgetContainer, pendingIntent)

    }

    // Shows the widget content for premium users, otherwise the lock and premium hint
    private suspend fun updateWidgetLock(remoteViews: RemoteViews){

        // A suspend call, which is why updateAppWidget wraps its work in runBlocking.
        val isPremium = premiumUpgradeService.isRemoveAdsFlagSet()
        if(isPremium){
            remoteViews.setViewVisibility(R.id.locationTextView, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.prayerIconImageView, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.prayerNameTextView, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.prayerTimeTextView, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.countdownTextView, View.VISIBLE)

            // INVISIBLE rather than GONE keeps the hidden views' space, so the layout does not
            // shift between the locked and unlocked states.
            remoteViews.setViewVisibility(R.id.lockImageView, View.INVISIBLE)
            remoteViews.setViewVisibility(R.id.premiumTextView, View.INVISIBLE)
        } else{
            remoteViews.setViewVisibility(R.id.locationTextView, View.INVISIBLE)
            remoteViews.setViewVisibility(R.id.prayerIconImageView, View.INVISIBLE)
            remoteViews.setViewVisibility(R.id.prayerNameTextView, View.INVISIBLE)
            remoteViews.setViewVisibility(R.id.prayerTimeTextView, View.INVISIBLE)
            remoteViews.setViewVisibility(R.id.countdownTextView, View.INVISIBLE)

            remoteViews.setViewVisibility(R.id.lockImageView, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.premiumTextView, View.VISIBLE)

        }
    }


    private fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        Timber.d("Updating widget")
        // Blocks the calling broadcast thread until the suspend calls finish; the whole update has
        // to fit within the broadcast's time limit.
        runBlocking {

            // The small variant gets the lock state and content but neither the localized premium
            // text nor a countdown, since it is kept out of allViews.
            val smallRemoteViews = RemoteViews(context.packageName, R.layout.next_prayer_widget_small)

            val wideRemoteViews = RemoteViews(context.packageName, R.layout.next_prayer_widget_wide)
            val mediumRemoteViews = RemoteViews(context.packageName, R.layout.next_prayer_widget)

            // Uses the same layout as the medium variant, just as the two no-countdown variants
            // below share one layout.
            val largeRemoteViews = RemoteViews(context.packageName, R.layout.next_prayer_widget)

            val mediumNoCountdownRemoteViews = RemoteViews(context.packageName, R.layout.next_prayer_widget_no_countdown)
            val wideNoCountdownRemoteViews = RemoteViews(context.packageName, R.layout.next_prayer_widget_no_countdown)

            val allViews = listOf(wideRemoteViews, mediumRemoteViews,largeRemoteViews,
                    mediumNoCountdownRemoteViews, wideNoCountdownRemoteViews)
            //Updates the premium lock of the widget views
            updateWidgetLock(smallRemoteViews)
            allViews.forEach {
                updateWidgetLock(it)
            }

            //Shows the localized premium text
            allViews.forEach {
                // Taken from the possibly overridden context so the hint follows the stored
                // language.
                it.setTextViewText(R.id.premiumTextView, context.getString(R.string.premium))
            }

            Timber.d("Loading next prayer time")

            // The lookup instant is 30 seconds past now; both schedule generation and the
            // next-prayer search use it.
            val time = DateTime().plusSeconds(30)
            // With no saved location the block ends here: the views are not pushed and no refresh
            // is scheduled, yet the id is still registered below because that call sits outside
            // runBlocking.
            val location = scheduleLocationService.fetchLastScheduleLocation() ?: return@runBlocking
            val prayerSchedule = prayerScheduleService.generatePrayerSchedule(location, time)
            val nextPrayerTime = prayerSchedule.findNextPrayerTime(time)
            val nextKind = nextPrayerTime.prayerTime.prayerKind

            Timber.d("Next event is: $nextKind")
            val style = widgetsManager.loadWidgetStyle(appWidgetId)

            updateWidgetViews(smallRemoteViews, location, nextPrayerTime, style, context)
            // Pairs the found prayer with the current instant; this pair drives the countdown text
            // and the refresh schedule.
            val updatedNextPrayerTime = NextPrayerTime(nextPrayerTime.prayerTime, DateTime())
            allViews.forEach {
                updateWidgetViews(it, location, nextPrayerTime, style, context)
                updateCountdownText(it, updatedNextPrayerTime, context)
            }

            // Request code 2322 must match the one onDisabled cancels, or the refresh alarm would
            // outlive the last widget.
            context.scheduleWidgetUpdate(NextPrayerWidget::class.java, 2322, updatedNextPrayerTime)


            // Picks the layout by widget size (size-mapped views are available from api version S)
            val remoteViews = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            {
                // Keys are sizes in dp; the system chooses the variant that fits the widget's
                // current size, so it can switch layouts on resize without another update call.
                RemoteViews(mutableMapOf(
                        SizeF(20.0f, 50.0f) to smallRemoteViews,
                        SizeF(180.0f, 50.0f) to wideRemoteViews,
                        SizeF(50.0f, 120.0f) to wideNoCountdownRemoteViews,
                        SizeF(180.0f, 120.0f) to mediumNoCountdownRemoteViews,
                        SizeF(50.0f, 210.0f) to largeRemoteViews,
                        SizeF(180.0f, 210.0f) to mediumRemoteViews
                ))
            } else
            {
                // Before S a single variant is chosen from the stored options, e.g. 200 by 100
                // gives the wide variant, 100 by 150 the medium no-countdown one, and a missing
                // value (read as 0) the medium default.
                val options: Bundle = appWidgetManager.getAppWidgetOptions(appWidgetId)
                val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
                val minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
                if (minWidth == 0 || minHeight == 0) {
                    mediumRemoteViews // This needs to be default
                } else if (minHeight >= 210) {
                    mediumRemoteViews
                } else if (minHeight >= 120) {
                    mediumNoCountdownRemoteViews
                } else {
                    if (minWidth >= 180) {
                        wideRemoteViews
                    } else {
                        smallRemoteViews
                    }
                }
            }

            // Instruct the widget manager to update the widget for the current id
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }

        // Registers the id under the "NextPrayer" type; onDeleted removes it with the same type
        // string.
        widgetsManager.addWidgetId(appWidgetId, "NextPrayer")
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Timber.d("onUpdate")
        // There may be multiple widgets active, so update all of them
        appWidgetIds.forEach { appWidgetId ->
            //Do language handling

            //Get language params
            val sharedPreference = PreferenceManager.getDefaultSharedPreferences(context)
            // "AUTO" is the default; any other stored value builds a configuration context with
            // that locale, leaving the original context untouched.
            val storedLanguage = sharedPreference.getString(context.getString(R.string.language_setting_key), "AUTO")

            var mContext = context
            if(storedLanguage != null && storedLanguage != "AUTO")
            {
                val mConfiguration = Configuration(context.resources.configuration)
                mConfiguration.setLocale(Locale(storedLanguage))
                mContext = context.createConfigurationContext(mConfiguration)
            }
            //End language handling

            updateAppWidget(mContext, appWidgetManager, appWidgetId)
        }

    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle?) {
        // On S and later nothing is done here, because the size-keyed map already lets the system
        // switch variants on resize.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
        {
            //Do language handling

            //Get language params
            val sharedPreference = PreferenceManager.getDefaultSharedPreferences(context)
            val storedLanguage = sharedPreference.getString(context.getString(R.string.language_setting_key), "AUTO")

            var mContext = context
            if(storedLanguage != null && storedLanguage != "AUTO")
            {
                val mConfiguration = Configuration(context.resources.configuration)
                mConfiguration.setLocale(Locale(storedLanguage))
                mContext = context.createConfigurationContext(mConfiguration)
            }
            //End language handling

            updateAppWidget(mContext, appWidgetManager, appWidgetId)
        }

    }

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // A null id array is ignored; each deleted id is dropped from the widgets manager.
        appWidgetIds?.forEach {
            widgetsManager.removeWidget(it, "NextPrayer")
        }
    }

    /**
     * Runs only when the last widget of this provider is removed, cancelling the refresh alarm
     * that updateAppWidget scheduled with code 2322.
     */
    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
        //Stop the scheduled alarm
        context.cancelWidgetAlarm(NextPrayerWidget::class.java, 2322)
    }
}
