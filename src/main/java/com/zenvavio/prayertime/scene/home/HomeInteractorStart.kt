/*
 * Runs the home screen start sequence: it seeds default offsets, bumps a counter and picks a feed
 * image, then, inside one try, loads location, schedule and feed before releasing a waiting banner
 * coroutine. It then settles language and Hijri sync defaults, launches the Hijri sync and the
 * offset load in the background, and notifies the three widgets. isReady limits the feed load, and
 * isActive the offset load, to the first pass that reaches them.
 */
package com.zenvavio.prayertime.scene.home

import app.measurement.c0_2
import android.content.SharedPreferences
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriSyncSetting
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerOffsetsServiceImpl
import com.zenvavio.prayertime.widget.DailyPrayersWidget
import com.zenvavio.prayertime.widget.NextPrayerWidget
import com.zenvavio.prayertime.widget.SmallNextPrayerWidget
import jc.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import widget.WidgetPrefs
import java.util.Locale
import kotlin.random.Random

internal suspend fun HomeInteractor.runStart(scope: CoroutineScope) {
    // Seed the default country-specific offsets.
    // No-op if the key already exists.
    val offsetPrefs = (offsetsService as PrayerOffsetsServiceImpl).preferences
    if (!offsetPrefs.contains("country_specific_offsets")) {
        offsetPrefs.edit()
            .putString(
                "country_specific_offsets",
                "{\"MY\":\"8, 0, 1, 0, 0, -2, 0\",\"TR\":\"0, -7, 5, 4, 0, 6, -1\",\"KW\":\"2, 0, 0, 0, 0, 0, -9\",\"SG\":\"-2, 0, 0, -2, 0, -2, -1\"}"
            )
            .apply()
    }
    state.headerType = null
    // With no banner yet, the stored counter is bumped. apply() updates the in-memory values at
    // once, so the read below sees the new value: a stored 3 becomes feedCount 4.
    if (state.banner == null) {
        val counterPrefs = adService.preferences as SharedPreferences
        val counterKey = adService.key as String
        val c = counterPrefs.getInt(counterKey, 0)
        counterPrefs.edit().putInt(counterKey, c + 1).apply()
    }
    state.feedCount = (adService.preferences as SharedPreferences).getInt(adService.key as String, 0)
    c0_2.f()
    premiumPurchased = premiumUpgradeService.isPremiumCached()
    if (!premiumPurchased) refreshNativeAd()

    // Released once the initial load below has finished.
    val deferredPosition = Channel<Unit>()

    // The image is picked only once. nextInt's upper bound is exclusive, so with 5 images the
    // index runs 0 to 4, and an empty list would throw here, outside the try.
    if (state.feedPosition == null) {
        val positions = MosqueImages.mosqueImages
        state.feedPosition = positions[Random(System.currentTimeMillis()).nextInt(0, positions.size)]
    }

    // The channel is a rendezvous channel, so its send further down suspends until this coroutine
    // receives, and the banner refresh waits for the initial load.
    scope.launch { refreshBannerOnReady(deferredPosition) }
    (presenter as HomePresenterImpl).viewModel.showAds.k(!premiumPurchased)

    try {
        updateLocation(false)
        notificationPermissionService.requestNotificationPermission()
        updatePrayerSchedule()
        // The feed loads only until the first pass sets isReady just below.
        if (!isReady) updateFeed()
        isReady = true
        deferredPosition.send(Unit)
        startScheduleUpdater()

        // Only when no language is set: an ID banner city gets the KEMENAG_RI sync setting, plus a
        // language suggestion when the device language is English, and the setting is then stored
        // as AUTO.
        if (appSettingsService.getLanguageSetting() == null) {
            if (state.banner?.city == "ID" && Locale.getDefault().language == "en") {
                (presenter as HomePresenterImpl).viewModel.showLanguageSuggestion.k(true)
            }
            if (state.banner?.city == "ID") {
                hijriSettingsRepository.saveHijriSyncSetting(HijriSyncSetting.KEMENAG_RI)
            }
            appSettingsService.prefs.edit()
                .putString(appSettingsService.context.getString(R.string.language_setting_key), "AUTO")
                .apply()
        }

        // A saved sync setting wins. Otherwise the city's suggestion is saved and used, and a null
        // suggestion leaves the setting null.
        var defaultSyncSetting = hijriSettingsRepository.getHijriSyncSetting()
        if (defaultSyncSetting == null) {
            val city = state.banner?.city ?: "XX"
            val suggested = hijriCorrectionService.getSyncSetting(city)
            if (suggested != null) {
                hijriSettingsRepository.saveHijriSyncSetting(suggested)
                defaultSyncSetting = suggested
            }
        }
        // SA forces SAUDI for this run, overriding a saved choice such as MANUAL, without saving
        // it.
        if (state.banner?.city == "SA") defaultSyncSetting = HijriSyncSetting.SAUDI

        val syncSetting = defaultSyncSetting
        // The sync runs alongside the rest, and applyHijriSync returns at once for null or MANUAL.
        scope.launch { applyHijriSync(syncSetting) }
        b_2.B(activity)

        // isActive keeps loadPrayerSchedule to one launch.
        if (!isActive) {
            scope.launch { loadPrayerSchedule() }
            isActive = true
        }

        // Every successful start notifies the widgets, separately from the notifications
        // loadPrayerSchedule sends for country-specific cities.
        val widgets = widgetsManager as WidgetPrefs
        widgets.notifyWidgetUpdate(NextPrayerWidget::class.java, "NextPrayer")
        widgets.notifyWidgetUpdate(SmallNextPrayerWidget::class.java, "SmallNextPrayer")
        widgets.notifyWidgetUpdate(DailyPrayersWidget::class.java, "DailyPrayers")
    } catch (e: Exception) {
        // Closing the channel means a receiver waiting for the release is not left suspended when
        // the failure comes before the send.
        deferredPosition.close()
        e.message
        c0_2.j()
    }
}
