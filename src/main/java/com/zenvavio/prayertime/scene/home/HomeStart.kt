package com.zenvavio.prayertime.scene.home

import android.content.SharedPreferences
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriSyncSetting
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerOffsetsServiceImpl
import com.zenvavio.prayertime.widget.DailyPrayersWidget
import com.zenvavio.prayertime.widget.NextPrayerWidget
import com.zenvavio.prayertime.widget.SmallNextPrayerWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import log.Logger
import app.util2.PrayerUtils
import java.util.Locale
import kotlin.random.Random

/**
 * Body of the coroutine started by [HomeInteractor.start]: prepares the home state,
 * ads, prayer schedules, Hijri sync and widgets.
 */
internal suspend fun CoroutineScope.startHome(interactor: HomeInteractor) {
    // The cast fails with ClassCastException unless the service is a PrayerOffsetsServiceImpl.
    val offsetsPrefs = (interactor.prayerOffsetsService as PrayerOffsetsServiceImpl).sharedPreferences

    // Seed the per-country offsets once.
    if (!offsetsPrefs.contains("country_specific_offsets")) {
        // Writes only when the key is absent, so an existing value is never overwritten.
        offsetsPrefs.edit()
            .putString(
                "country_specific_offsets",
                buildString {
                    append("{")
                    // A JSON object keyed by country code; each value is a string of seven
                    // comma-separated integers.
                    append("\"MY\":\"8, 0, 1, 0, 0, -2, 0\",")
                    append("\"TR\":\"0, -7, 5, 4, 0, 6, -1\",")
                    append("\"KW\":\"2, 0, 0, 0, 0, 0, -9\"")
                    // Separates the KW and SG entries; without it the JSON is invalid.
                    append(",")

                    append("\"SG\":\"-2, 0, 0, -2, 0, -2, -1\"")
                    append("}")
                },
            )
            .apply()
    }

    val state = interactor.uiState
    state.headerType = null
    val prefCounter = interactor.prefCounter
    if (state.hijriDate == null) {
        val counterPrefs = prefCounter.preferences as SharedPreferences
        val counterKey = prefCounter.key as String
        // A missing key reads as 0, so the first start stores 1.
        val count = counterPrefs.getInt(counterKey, 0)
        counterPrefs.edit().putInt(counterKey, count + 1).apply()
    }
    // Read after the increment, so it reflects the updated count.
    state.feedPosition = (prefCounter.preferences as SharedPreferences).getInt(prefCounter.key as String, 0)
    Logger.logWarning()

    interactor.adsRemoved = interactor.premiumUpgradeService.isRemoveAdsFlagSet()
    if (!interactor.adsRemoved) {
        interactor.applyAdFreeLayout()
    }

    // Unbuffered channel: send suspends until the launched receiver takes the value.
    val adTransition = Channel<Unit>()

    // Pick a random entry if none has been chosen yet.
    if (state.adIndex == null) {
        val images = MosqueImages.images
        // An empty image list would make nextInt throw IllegalArgumentException.
        state.adIndex =
            images[Random(System.currentTimeMillis()).nextInt(from = 0, until = images.size)]
    }

    launch {
        interactor.startAdChannelUpdates(adTransition)
    }

    interactor.presenter.binding.adVisibility.value = !interactor.adsRemoved

    try {
        interactor.refreshSchedules(false)
        interactor.notificationPermissionRequester.requestNotificationPermission()
        interactor.refreshNextPrayer()

        if (!interactor.adsLoaded) {
            interactor.loadAds()
        }
        // Set even when loadAds was skipped, so loadAds runs at most once while this flag stays
        // true.
        interactor.adsLoaded = true

        // Signal the coroutine launched above that loading has finished.
        adTransition.send(Unit)
    } catch (e: Exception) {
        // Closing the channel keeps the receiver from waiting forever, and return skips all setup
        // below.
        adTransition.close()
        Logger.logError()
        return
    }

    try {
        interactor.initSettings()

        val languageSettings = interactor.userLanguageSettings
        val savedLanguage = languageSettings.savedLanguage()
        if (savedLanguage == null) {
            if (state.hijriDate?.countryCode == "ID" && Locale.getDefault().language == "en") {
                // Indonesian user on an English locale who has not chosen a language yet
                interactor.presenter.binding.idHint.value = true
            }
            // Set language setting to 'AUTO' by default
            languageSettings.preferences.edit()
                .putString(languageSettings.context.getString(R.string.language_setting_key), "AUTO")
                .apply()
        }

        // Load HIJRI CALENDAR auto-sync setting. Default is Auto
        var syncSetting = interactor.hijriSyncSettings.load()
        // Persisting AUTO means later loads find a stored value.
        if (syncSetting == null) {
            syncSetting = HijriSyncSetting.AUTO
            interactor.hijriSyncSettings.save(syncSetting)
        }

        // The country code may be null here.
        val autoSync = syncSetting.resolve(state.hijriDate?.countryCode)
        launch {
            if (autoSync != HijriSyncSetting.MANUAL) {
                try {
                    interactor.hijriCorrectionService.syncHijriCorrection(autoSync)
                    interactor.refreshNextPrayer()
                } catch (e: Exception) {
                    Logger.logWarning()
                }
            }
        }

        PrayerUtils.scheduleprayerWorkers(interactor.context)

        if (!interactor.widgetsLaunched) {
            launch {
                try {
                    (interactor.prayerOffsetsService as PrayerOffsetsServiceImpl).updatePrayerOffsets(
                        "app",
                        interactor.uiState.hijriDate?.countryCode ?: "XX",
                    )

                    // The widgets and the alarm service are refreshed here only when the country
                    // has no specific offsets.
                    if (!(interactor.prayerOffsetsService as PrayerOffsetsServiceImpl)
                            .isCountrySpecific(interactor.uiState.hijriDate?.countryCode ?: "XX")
                    ) {
                        Logger.logWarning()
                        interactor.refreshNextPrayer()

                        interactor.widgetUpdater.notifyWidgetUpdate(NextPrayerWidget::class.java, "NextPrayer")
                        interactor.widgetUpdater.notifyWidgetUpdate(SmallNextPrayerWidget::class.java, "SmallNextPrayer")
                        interactor.widgetUpdater.notifyWidgetUpdate(DailyPrayersWidget::class.java, "DailyPrayers")
                        PrayerUtils.startNextPrayerAlarmService(interactor.context)
                    }
                } catch (e: Exception) {
                    Logger.logError()
                }
            }
            // Set right after launching, not after the coroutine finishes, so a failed run is not
            // retried on a later start.
            interactor.widgetsLaunched = true
        }
        // These run on every start, so widgets may be notified twice.
        interactor.widgetUpdater.notifyWidgetUpdate(NextPrayerWidget::class.java, "NextPrayer")
        interactor.widgetUpdater.notifyWidgetUpdate(SmallNextPrayerWidget::class.java, "SmallNextPrayer")
        interactor.widgetUpdater.notifyWidgetUpdate(DailyPrayersWidget::class.java, "DailyPrayers")
    } catch (e: Exception) {
        adTransition.close()
        Logger.logError()
    }
}
