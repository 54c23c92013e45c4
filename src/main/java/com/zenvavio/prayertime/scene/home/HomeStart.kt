/*
 * Runs the home screen's start-up sequence as an extension on a coroutine scope, so the coroutines
 * it launches for ad updates, Hijri sync and offset refresh are children of that scope. It first
 * seeds default offsets and usage data, then chooses whether to show ads from the premium status,
 * then loads location, permissions, schedule and feed. A channel links that loading phase to the
 * ad coroutine: a send marks success and a close marks failure. The second phase sets language and
 * Hijri defaults, schedules prayer workers and refreshes the three widgets, and it runs only after
 * loading succeeds.
 */
package com.zenvavio.prayertime.scene.home

import android.preference.PreferenceManager
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriSyncSetting
import com.zenvavio.prayertime.widget.DailyPrayersWidget
import com.zenvavio.prayertime.widget.NextPrayerWidget
import com.zenvavio.prayertime.widget.SmallNextPrayerWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import timber.log.Timber
import app.util2.PrayerUtils
import java.util.Locale

/**
 * Body of the coroutine started by [HomeInteractor.start]: prepares the home state,
 * ads, prayer schedules, Hijri sync and widgets.
 */
internal suspend fun CoroutineScope.startHome(interactor: HomeInteractor) {
    // The offsets service reads them from the default preferences.
    val offsetsPrefs = PreferenceManager.getDefaultSharedPreferences(interactor.context)

    // Seed the per-country offsets once.
    if (!offsetsPrefs.contains("country_specific_offsets")) {
        // Saved as a JSON object string keyed by two-letter country code, each value holding seven
        // comma-separated numbers; because of the contains check, a value already saved is never
        // overwritten.
        offsetsPrefs.edit()
            .putString(
                "country_specific_offsets",
                buildString {
                    append("{")
                    append("\"MY\":\"8, 0, 1, 0, 0, -2, 0\",")
                    append("\"TR\":\"0, -7, 5, 4, 0, 6, -1\",")
                    append("\"KW\":\"2, 0, 0, 0, 0, 0, -9\"")
                    // This separates the third and fourth entries; dropping it, or adding one
                    // after the last entry, would make the JSON invalid.
                    append(",")

                    append("\"SG\":\"-2, 0, 0, -2, 0, -2, -1\"")
                    append("}")
                },
            )
            .apply()
    }

    val state = interactor.state
    state.headerType = null
    val prefCounter = interactor.featureService
    if (state.location == null) {
        // A missing count reads as 0, so the first start stores 1.
        prefCounter.increaseUsage()
    }
    // Read after the possible increment, so on a first start with no location the feed position is
    // the incremented count.
    state.feedPosition = prefCounter.getCurrentUsage()
    Timber.d("home")

    // Checked before the ad channel exists: a non-premium user gets a native ad refresh and showAd
    // set to true, while a premium user gets no refresh and showAd set to false.
    interactor.isPremium = interactor.premiumUpgradeService.isPremiumPurchased()
    if (!interactor.isPremium) {
        interactor.refreshNativeAd()
    }

    // Default capacity is zero, so the send below suspends until the launched coroutine receives
    // the value.
    val adTransition = Channel<Unit>()

    launch {
        interactor.startAdChannelUpdates(adTransition)
    }

    (interactor.presenter as HomePresenter).viewModel.showAd.postValue(!interactor.isPremium)

    // Any exception in this phase closes the channel and returns, so none of the language, Hijri,
    // worker or widget steps run.
    try {
        interactor.updateLocation(false)
        interactor.requestNotificationPermissionService.requestNotificationPermission()
        interactor.updatePrayerSchedule()

        if (!interactor.isInitialized) {
            interactor.updateFeed()
        }
        // Set even when updateFeed was skipped, so it runs at most once while this flag stays
        // true.
        interactor.isInitialized = true

        // Signal the coroutine launched above that loading has finished.
        adTransition.send(Unit)
    } catch (e: Exception) {
        // Closed instead of sent to, so the launched coroutine learns of the failure from the
        // channel ending rather than from a Unit.
        adTransition.close()
        Timber.e(e)
        return
    }

    try {
        interactor.startScheduleUpdater()

        val languageSettings = interactor.appSettingsService
        val savedLanguage = languageSettings.fetchAppLanguage()
        // Storing AUTO afterwards means this check, including the snackbar, runs only while no
        // language has been saved.
        if (savedLanguage == null) {
            if (state.location?.countryCode == "ID" && Locale.getDefault().language == "en") {
                // Indonesian user on an English locale who has not chosen a language yet
                (interactor.presenter as HomePresenter).viewModel.snackbarEvents.postValue(true)
            }
            // Set language setting to 'AUTO' by default
            languageSettings.updateAppLanguage("AUTO")
        }

        // Load HIJRI CALENDAR auto-sync setting. Default is Auto
        var syncSetting = interactor.hijriSettingsRepository.getSyncSetting()
        if (syncSetting == null) {
            syncSetting = HijriSyncSetting.AUTO
            interactor.hijriSettingsRepository.setSyncSetting(syncSetting)
        }

        // The country code is null when no location is known; the stored setting itself is left
        // unchanged.
        val autoSync = syncSetting.resolve(state.location?.countryCode)
        // Launched as a child so a slow or failing sync does not delay worker scheduling; a
        // failure is only logged, and a success recomputes the schedule.
        launch {
            if (autoSync != HijriSyncSetting.MANUAL) {
                try {
                    interactor.hijriCorrectionService.syncHijriCorrection(autoSync)
                    interactor.updatePrayerSchedule()
                } catch (e: Exception) {
                    Timber.w(e)
                }
            }
        }

        PrayerUtils.scheduleprayerWorkers(interactor.context)

        // The offset refresh runs at most once while widgetsLaunched stays true; a missing
        // location sends the country code XX to both offset calls.
        if (!interactor.widgetsLaunched) {
            launch {
                try {
                    interactor.offsetsService.updatePrayerOffsets(
                        "app",
                        interactor.state.location?.countryCode ?: "XX",
                    )

                    // Only countries without dynamic offsets get the schedule recomputed, the
                    // widgets refreshed again and the next-prayer alarm service started from here.
                    if (!interactor.offsetsService
                            .isCountryHasDynamicOffsets(interactor.state.location?.countryCode ?: "XX")
                    ) {
                        Timber.d("home")
                        interactor.updatePrayerSchedule()

                        interactor.widgetsManager.notifyWidgetUpdate(NextPrayerWidget::class.java, "NextPrayer")
                        interactor.widgetsManager.notifyWidgetUpdate(SmallNextPrayerWidget::class.java, "SmallNextPrayer")
                        interactor.widgetsManager.notifyWidgetUpdate(DailyPrayersWidget::class.java, "DailyPrayers")
                        PrayerUtils.startNextPrayerAlarmService(interactor.context)
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            interactor.widgetsLaunched = true
        }
        // These run on every start without waiting for the launched refresh, so widgets update
        // right away with the current schedule.
        interactor.widgetsManager.notifyWidgetUpdate(NextPrayerWidget::class.java, "NextPrayer")
        interactor.widgetsManager.notifyWidgetUpdate(SmallNextPrayerWidget::class.java, "SmallNextPrayer")
        interactor.widgetsManager.notifyWidgetUpdate(DailyPrayersWidget::class.java, "DailyPrayers")
    } catch (e: Exception) {
        adTransition.close()
        Timber.e(e)
    }
}
