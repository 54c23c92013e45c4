/*
 * Drives the home screen: it resolves a location (manual, or automatic after checking providers
 * and permission), computes the prayer schedule and header for it, and assembles the ordered list
 * of feed cards, posting all results to the HomePresenter's view model. start registers the
 * instance on EventBus and launches the Quran sync and startHome in the background. Subscriber
 * methods react to purchases, ad failures, card dismissals, recalculation and activity results by
 * rebuilding the feed or the schedule. Shared state lives in HomeUiState (location, schedule, next
 * prayer, ad type, promo choice, updater jobs), and the flags isPremium, adFailedToLoad and
 * hasCampaign decide what updateFeed includes. Once a location is stored, startScheduleUpdater
 * keeps the header fresh every second and the feed every minute.
 */
package com.zenvavio.prayertime.scene.home

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.preference.PreferenceManager
import android.view.Menu
import android.view.View
import app.holder.IntHolder
import androidx.appcompat.app.AppCompatActivity
import app.datetime.TimeFormats
import app.daylight.SolarCalculator
import app.quran.Ayat
import app.settings.SettingsReader
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.event.HideImsakCardEvent
import com.zenvavio.prayertime.event.HideQuoteCardEvent
import com.zenvavio.prayertime.module.ad.NativeAdManager
import com.zenvavio.prayertime.module.ad.event.AdFailedToLoadEvent
import com.zenvavio.prayertime.module.ad.service.AdChooserService
import com.zenvavio.prayertime.module.ad.service.AdType
import com.zenvavio.prayertime.module.generalsetting.service.AppSettingsService
import com.zenvavio.prayertime.module.generalsetting.service.DisplaySettingsService
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriSyncSetting
import com.zenvavio.prayertime.module.hijri.domain.entity.MoonPhaseEnum
import com.zenvavio.prayertime.module.hijri.service.HijriCorrectionService
import com.zenvavio.prayertime.module.hijri.service.HijriDateCalculatorService
import com.zenvavio.prayertime.module.hijri.service.impl.HijriSyncSettingStore
import com.zenvavio.prayertime.module.hijri.service.MoonPhaseService
import com.zenvavio.prayertime.module.hijri.util.HijriUtil
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService
import com.zenvavio.prayertime.module.permission.entity.PermissionStatus
import com.zenvavio.prayertime.module.permission.service.ExactAlarmPermissionService
import com.zenvavio.prayertime.module.permission.service.RequestLocationPermissionService
import com.zenvavio.prayertime.module.permission.service.RequestNotificationPermissionService
import com.zenvavio.prayertime.module.prayerschedule.entity.NextPrayerTime
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerOffsetsService
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerScheduleService
import com.zenvavio.prayertime.module.premiumupgrade.event.PremiumPurchasedEvent
import com.zenvavio.prayertime.module.premiumupgrade.service.PremiumUpgradeService
import com.zenvavio.prayertime.module.premiumupgrade.service.impl.PremiumUpgradeServiceImpl
import com.zenvavio.prayertime.module.quote.service.QuoteService
import com.zenvavio.prayertime.module.quranpromo.service.QuranPromoService
import com.zenvavio.prayertime.module.stats.repository.UsageStatsRepository
import com.zenvavio.prayertime.module.stats.service.LogEventService
import com.zenvavio.prayertime.module.tips.TipServiceImpl
import widget.WidgetsManager
import com.zenvavio.prayertime.scene.home.fastingprogress.HideFastingProgressCardEvent
import com.zenvavio.prayertime.scene.home.locationpicker.LocationPickerBottomSheetFragment
import com.zenvavio.prayertime.scene.home.productpromo.NoCampaignEvent
import com.zenvavio.prayertime.scene.home.tips.HideAppManagerTipCardEvent
import com.zenvavio.prayertime.scene.home.upgradepromo.UpgradePromoEvent
import com.zenvavio.prayertime.util.DateTimeUtil
import com.zenvavio.quran.module.bookmark.service.impl.LastReadServiceImpl
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.JuzRepositoryImpl
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import java.text.DateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Provider
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.Interval
import syncevent.RevisionsPulledEvent
import timber.log.Timber

/**
 * Many methods cast presenter to HomePresenter to reach its viewModel and context, so the
 * presenter passed in must be that class or those calls throw ClassCastException. Every background
 * call creates its own CoroutineScope, so work launched here is not cancelled by the caller.
 */
class HomeInteractor(
    private val activity: AppCompatActivity,
    internal val context: Context,
    val presenter: HomeAction,
    val navigator: HomeNavigator,
    private val dataStoreViewModel: HomeUiState,
    private val requestLocationPermissionService: RequestLocationPermissionService,
    private val scheduleLocationService: ScheduleLocationService,
    private val prayerScheduleService: PrayerScheduleService,
    private val tipService: TipServiceImpl,
    private val displaySettingsService: DisplaySettingsService,
    internal val premiumUpgradeService: PremiumUpgradeService,
    internal val appSettingsService: AppSettingsService,
    internal val offsetsService: PrayerOffsetsService,
    private val hijriDateCalculatorService: HijriDateCalculatorService,
    private val quranPromoService: QuranPromoService,
    internal val featureService: UsageStatsRepository,
    internal val hijriCorrectionService: HijriCorrectionService,
    @JvmField val hijriSettingsRepository: HijriSyncSettingStore,
    private val adChooserService: AdChooserService,
    private val exactAlarmPermissionService: ExactAlarmPermissionService,
    internal val requestNotificationPermissionService: RequestNotificationPermissionService,
    internal val widgetsManager: WidgetsManager,
    private val statsService: LogEventService,
    private val quoteServiceProvider: Provider<QuoteService>,
    private val moonPhaseService: MoonPhaseService,
    private val bookmarkService: LastReadServiceImpl,
    private val quranRepository: AyatRepositoryImpl,
    private val surahRepository: JuzRepositoryImpl,
    private val quranSettings: SettingsReader,
    internal val userRepository: UserRepositoryImpl
) : HomeMarker {

    // Becomes true once a schedule and feed have been built (after a location change or the 9567
    // activity result), and false on start and on every location failure;
    // onIncomingEntityRevisions ignores revisions while it is false.
    internal var isInitialized: Boolean = false
    // When true, updateFeed leaves out the ad or promo slot entirely; set from the purchase check
    // in consumePremiumItem and by onPremiumPurchased.
    internal var isPremium: Boolean = false
    // Set once the start has launched the offsets update, so later starts skip it.
    internal var widgetsLaunched: Boolean = false
    private var isPaused: Boolean = false
    // Once an ad fails, updateFeed puts a promo card where the ad card was; this class never sets
    // it back to false.
    private var adFailedToLoad: Boolean = false
    // Starts true; a NoCampaignEvent clears it so a chosen PRODUCT_PROMO is swapped for
    // UPGRADE_PROMO on the next feed build.
    private var hasCampaign: Boolean = true

    // Written from IO coroutines, including the one-second schedule loop: showCountdown stores the
    // upcoming prayer here, and it is set to null whenever the header shows the current prayer
    // instead.
    @Volatile
    var nextPrayerTime: NextPrayerTime? = null

    // Obtained from quoteServiceProvider on the first updateFeed call and reused after that.
    private lateinit var quoteService: QuoteService

    // Lets only one updateLocation fetch run at a time; a concurrent call returns after posting
    // its UI state, and the flag is cleared in that method's finally block.
    private val isUpdatingLocation = AtomicBoolean(false)

    // region public api

    fun start() {
        // Registering before anything else means sticky PremiumPurchasedEvent and IntHolder events
        // that were posted while no instance was registered are delivered here right away.
        EventBus.getDefault().register(this)
        EventBus.getDefault().post(HomeStartedEvent())
        dataStoreViewModel.isStarted = true
        // The header image index is chosen only while the UI state has none, so it stays the same
        // across restarts of this interactor; updatePrayerSchedule reads it with !! and relies on
        // this step having run.
        if (dataStoreViewModel.adIndex == null) {
            dataStoreViewModel.adIndex = MosqueImages.images.random(Random(System.currentTimeMillis())) as Int
        }
        // Cleared so that revision events are ignored until a schedule has been built again.
        isInitialized = false
        CoroutineScope(Dispatchers.Main).launch { QuranDataSyncTask(this@HomeInteractor).run() }
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch { startHome(this@HomeInteractor) }
    }

    // Takes the start's signal that its first load has ended. The ad itself is requested by the
    // start (refreshNativeAd) and again on the consent path (refreshAd), so nothing more runs here.
    internal suspend fun startAdChannelUpdates(loaded: ReceiveChannel<Unit>) {
        // receiveCatching suspends until the channel delivers a value or is closed, and returns a
        // result in both cases instead of throwing on close.
        loaded.receiveCatching()
    }

    fun syncHijri() {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            // Falls back to HijriSyncSetting.AUTO when the store holds no setting.
            hijriCorrectionService.syncHijriCorrection(hijriSettingsRepository.getSyncSetting() ?: HijriSyncSetting.AUTO)
        }
    }

    // Switches the service to automatic mode and then forces a fresh fetch; updateLocation has
    // already shown the disabled, permission or unavailable state before it throws, so the
    // exception is dropped here.
    fun useAutomaticLocation() {
        CoroutineScope(Dispatchers.IO).launch {
            scheduleLocationService.setUsingAutomaticLocation()
            try {
                updateLocation(true)
            } catch (e: Exception) {
            }
        }
    }

    // Shows the remove-ads item only while premium is not purchased.
    override suspend fun consumePremiumItem(menu: Menu) {
        isPremium = premiumUpgradeService.isPremiumPurchased()
        menu.findItem(R.id.remove_ads_menuitem)?.isVisible = !isPremium
    }

    fun consumePremiumPurchase() {
        // Needs the injected service to be PremiumUpgradeServiceImpl, since consumePremiumPurchase
        // is only reached through that cast.
        CoroutineScope(Dispatchers.IO).launch { (premiumUpgradeService as PremiumUpgradeServiceImpl).consumePremiumPurchase() }
    }

    // Requests a new native ad first, then rebuilds the feed so the ad card matches the ad type
    // now cached.
    fun refreshAd() {
        CoroutineScope(Dispatchers.IO).launch {
            refreshNativeAd()
            updateFeed()
        }
    }

    // Set once the first selected location has rebuilt the feed.
    internal var locationSelectionApplied = false

    fun useSelectedLocation() {
        // UseSelectedLocationAction is invoked as a function on this interactor, on an IO
        // coroutine.
        CoroutineScope(Dispatchers.IO).launch { UseSelectedLocationAction(this@HomeInteractor)() }
    }

    // force is true, so a fresh location is requested and the waiting message is shown even when a
    // location is already stored.
    fun refreshLocation() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                updateLocation(true)
            } catch (e: Exception) {
            }
        }
    }

    fun goToHijriCalendar() {
        navigator.goToHijriCalendar()
        // The opened-feature flag is saved only after navigation has been started.
        appSettingsService.setHasOpenedHijriFeature(true)
    }

    fun goToHijriCalendarFrom(view: View) {
        navigator.goToHijriCalendarFrom(view)
        appSettingsService.setHasOpenedHijriFeature(true)
    }

    // Returns without showing anything once the activity has saved its state, because showing a
    // fragment after that throws IllegalStateException; the picker's choices go to a
    // HomeLocationChoiceHandler bound to this interactor.
    fun showLocationPicker() {
        val callback = HomeLocationChoiceHandler(this)
        val hostActivity = navigator.activity
        if (hostActivity.supportFragmentManager.isStateSaved) {
            return
        }
        val fragment = LocationPickerBottomSheetFragment()
        fragment.listener = callback
        fragment.show(hostActivity.supportFragmentManager, "LocationPickerBottomSheet")
    }

    // Hops to the main thread for the fragment transaction, so this can be called from IO code
    // such as the permission branch of updateLocation.
    fun openManualLocation() {
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) { showLocationPicker() }
        }
    }

    fun goToQuranPageFrom(view: View) {
        navigator.goToQuranPageFrom(view)
        trackQuranOpen("floating_menu")
    }

    fun trackQuranOpen(source: String) {
        CoroutineScope(Dispatchers.IO).launch {
            statsService.logEvent("open_quran", mapOf("source" to source))
        }
    }

    // state and countdown both return the same HomeUiState object.
    val state: HomeUiState
        get() = dataStoreViewModel

    // The updater loops' jobs and their running flag.
    val countdown: HomeUiState
        get() = dataStoreViewModel

    // endregion public api

    // region product event handlers

    @Subscribe(sticky = true)
    fun onPremiumPurchased(event: PremiumPurchasedEvent) {
        Timber.d("home")
        // The event is sticky so a purchase posted before registration is still seen; removing it
        // stops it from being delivered again on the next register.
        EventBus.getDefault().removeStickyEvent(event)
        CoroutineScope(Dispatchers.IO).launch {
            // Setting the flag before updateFeed makes this rebuild drop the ad or promo slot.
            isPremium = true
            updateFeed()
            val message = context.getString(R.string.purchase_successful_message)
            (presenter as HomePresenter).viewModel.toastEvent.postValue(message)
        }
    }

    @Subscribe
    fun onAdFailedToLoad(event: AdFailedToLoadEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            // The flag is set before the rebuild so this feed already holds a promo card; the
            // scroll-to-top request is posted 150 ms after the feed list.
            adFailedToLoad = true
            updateFeed()
            delay(150L)
            (presenter as HomePresenter).viewModel.scrollToTop.postValue(Unit)
        }
    }

    @Subscribe
    fun onNoCampaign(event: NoCampaignEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            // Same sequence as onAdFailedToLoad: with the flag cleared, a stored PRODUCT_PROMO
            // choice becomes UPGRADE_PROMO in this rebuild.
            hasCampaign = false
            updateFeed()
            delay(150L)
            (presenter as HomePresenter).viewModel.scrollToTop.postValue(Unit)
        }
    }

    @Subscribe
    fun onUpgradePremium(event: UpgradePromoEvent) {
        // The purchase flow and the analytics log run in separate coroutines, so neither waits for
        // the other.
        CoroutineScope(Dispatchers.IO).launch { premiumUpgradeService.purchasePremium(activity) }
        CoroutineScope(Dispatchers.IO).launch {
            val map = mapOf("source" to event.source)
            statsService.logEvent("upgrade_premium", map)
        }
    }

    // endregion product event handlers

    // region cards and feeds event handlers

    @Subscribe
    fun onUpdateFeed(event: UpdateFeedEvent) {
        CoroutineScope(Dispatchers.IO).launch { updateFeed() }
    }

    @Subscribe
    fun onHideImsakCard(event: HideImsakCardEvent) {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch { updateFeed() }
    }

    @Subscribe
    fun onHideQuoteCard(event: HideQuoteCardEvent?) {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch { updateFeed() }
    }

    @Subscribe
    fun onOpenQuranApp(event: OpenQuranAppEvent) {
        // Runs on the main thread because it starts activities from the host activity.
        CoroutineScope(Dispatchers.Main).launch {
            val hostActivity = navigator.activity
            val packageManager = hostActivity.packageManager
            try {
                // Checks whether the Quran app is installed; if getPackageInfo throws, the store
                // listing opens instead, and a device without a store app only logs the
                // ActivityNotFoundException.
                packageManager.getPackageInfo("com.zenvavio.quran", PackageManager.GET_ACTIVITIES)
            } catch (e: PackageManager.NameNotFoundException) {
                val uri = Uri.parse("market://details?id=com.zenvavio.quran")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    hostActivity.startActivity(goToMarket)
                } catch (ex: ActivityNotFoundException) {
                    Timber.e(ex)
                }
                return@launch
            }
            try {
                // A missing launch intent is turned into NameNotFoundException so it lands in the
                // same catch as a vanished package.
                val launchIntent = hostActivity.packageManager.getLaunchIntentForPackage("com.zenvavio.quran")
                    ?: throw PackageManager.NameNotFoundException()
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                hostActivity.startActivity(launchIntent)
                hostActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    @Subscribe
    fun onDismissQuranPromo(event: DismissQuranPromoEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            quranPromoService.hidePromo()
            updateFeed()
        }
    }

    @Subscribe
    fun onHideTipCard(event: HideAppManagerTipCardEvent) {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch { updateFeed() }
    }

    @Subscribe
    fun onHideFastingProgressCard(event: HideFastingProgressCardEvent) {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            displaySettingsService.saveFastingProgressCardSetting(false)
            updateFeed()
        }
    }

    // endregion cards and feeds event handlers

    // region quran incoming update handlers

    @Subscribe
    fun onIncomingEntityRevisions(event: RevisionsPulledEvent) {
        // Revisions that arrive before the first schedule is built are ignored, not queued.
        if (!isInitialized)
            return
        CoroutineScope(Dispatchers.IO).launch { updateFeed() }
    }

    // endregion quran incoming update handlers

    // region schedule event handlers

    @Subscribe
    fun onRecalculateSchedule(event: CalculationMethodChangedEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The schedule is recomputed first, then each of the three widgets is told to
                // refresh by its class name; a class that cannot be loaded throws
                // ClassNotFoundException, which the catch below swallows, ending the loop.
                updatePrayerSchedule()
                // The home-screen widgets (package com.zenvavio.prayertime.widget) show the recalculated times.
                for ((widgetClass, key) in listOf("NextPrayerWidget" to "NextPrayer",
                        "SmallNextPrayerWidget" to "SmallNextPrayer", "DailyPrayersWidget" to "DailyPrayers")) {
                    widgetsManager.notifyWidgetUpdate(Class.forName("com.zenvavio.prayertime.widget.$widgetClass"), key)
                }
            } catch (e: Exception) {
            }
        }
    }

    // endregion schedule event handlers

    // region on activity result

    @Subscribe(sticky = true)
    fun onActivityResult(event: IntHolder) {
        // IntHolder is a sticky event carrying a request code; codes other than the two below are
        // just removed.
        when (event.value) {
            REQUEST_PICK_LOCATION -> {
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // Not forced, so with location services off the stored last location is
                        // reused instead of showing the disabled state.
                        updateLocation(false)
                    } catch (e: Exception) {
                    }
                }
            }
            9567 -> {
                Timber.d("home")
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // Rebuilds the schedule and feed for the stored location and marks the
                        // screen initialized only if both succeed.
                        updatePrayerSchedule()
                        updateFeed()
                        isInitialized = true
                    } catch (e: Exception) {
                    }
                }
            }
        }
        // Removing the sticky event keeps the same result from being handled again on the next
        // register.
        EventBus.getDefault().removeStickyEvent(event)
    }

    // endregion on activity result

    // region services

    internal suspend fun refreshNativeAd() {
        // Only the two native ad types load through NativeAdManager; banner ads are left alone.
        // The shared manager instance is created on first use.
        val adType = fetchAdType()
        if (adType == AdType.Native || adType == AdType.NativeWithMedia) {
            if (NativeAdManager.instance == null) {
                NativeAdManager.instance = NativeAdManager()
            }
            NativeAdManager.instance?.refreshAd(context, adType)
        }
    }

    // Both loops stop when their job is cancelled or when isRunning becomes false.
    internal fun startScheduleUpdater() {
        Timber.d("home")
        // A start replaces the loops of an earlier start (the start and a first location fix both
        // start them), so one pair runs.
        dataStoreViewModel.tickJob?.cancel()
        dataStoreViewModel.refreshJob?.cancel()
        dataStoreViewModel.isRunning = true
        // The tick loop rebuilds the schedule and header once a second on IO.
        dataStoreViewModel.tickJob = CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            while (isActive && dataStoreViewModel.isRunning) {
                updatePrayerSchedule()
                delay(1000L)
            }
        }
        // This scope has no dispatcher, so it runs on Dispatchers.Default; the delay comes first,
        // so the first rebuild happens 60 seconds after start.
        dataStoreViewModel.refreshJob = CoroutineScope(SupervisorJob()).launch {
            while (isActive && dataStoreViewModel.isRunning) {
                delay(60_000L)
                updateFeed()
            }
        }
    }

    // Card order is fixed: the ad or promo slot, Quran last read, exact-alarm request, imsak,
    // quote, Quran promo, tip, fasting progress, and the prayer schedule always last. For example,
    // a non-premium user with a working native ad, a bookmark and nothing else due gets AD,
    // QURAN_LAST_READ, PRAYER_SCHEDULE.
    internal suspend fun updateFeed() {
        val feedItems = ArrayList<HomeViewModel.FeedType>()
        if (!isPremium) {
            if (adFailedToLoad) {
                // A promo chosen earlier is stored in the UI state, so the same promo stays across
                // rebuilds.
                val promoFeedType = dataStoreViewModel.promoFeedType
                if (promoFeedType != null) {
                    // The swapped promo is stored too, so later rebuilds keep UPGRADE_PROMO even
                    // if hasCampaign changes.
                    if (promoFeedType == HomeViewModel.FeedType.PRODUCT_PROMO && !hasCampaign) {
                        val upgradePromo = HomeViewModel.FeedType.UPGRADE_PROMO
                        dataStoreViewModel.promoFeedType = upgradePromo
                        feedItems.add(upgradePromo)
                    } else {
                        feedItems.add(promoFeedType)
                    }
                } else {
                    // no promo chosen yet, pick one at random
                    val randomPromo = if (Random(System.currentTimeMillis()).nextBoolean()) {
                        HomeViewModel.FeedType.PRODUCT_PROMO
                    } else {
                        HomeViewModel.FeedType.UPGRADE_PROMO
                    }
                    dataStoreViewModel.promoFeedType = randomPromo
                    feedItems.add(randomPromo)
                }
            } else {
                // The when covers every AdType, so each ad type maps to exactly one card kind.
                val adFeedType = when (fetchAdType()) {
                    AdType.Native -> HomeViewModel.FeedType.AD
                    AdType.Banner -> HomeViewModel.FeedType.BANNER_AD
                    AdType.NativeWithMedia -> HomeViewModel.FeedType.RICH_AD
                }
                feedItems.add(adFeedType)
            }
        }

        // The setting defaults to true when never stored. feedState is posted even when it is
        // null, so the last-read data is cleared from the view when turned off or missing.
        val quranLastRead = if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                        context.getString(R.string.prayer_time_ui_quran_last_read_pref_key), true)) {
            getQuranLastRead()
        } else {
            null
        }
        (presenter as HomePresenter).viewModel.feedState.postValue(quranLastRead)
        if (quranLastRead != null) {
            feedItems.add(HomeViewModel.FeedType.QURAN_LAST_READ)
        }

        if (exactAlarmPermissionService.shouldShowRequest()) {
            feedItems.add(HomeViewModel.FeedType.EXACT_ALARM_REQUEST)
        }

        if (appSettingsService.shouldShowImsakBasedOnCountry()
                && displaySettingsService.isImsakCardDisplayed()) {
            val imsakTime = dataStoreViewModel.prayerSchedule?.todaySchedule?.imsakTime
            if (imsakTime != null) {
                val now = DateTime()
                // show the imsak card from two hours before imsak until it has passed
                if (imsakTime.time.millis > now.millis
                        && Interval(now, imsakTime.time.plusMinutes(1)).toDuration().standardMinutes <= 120L
                        || imsakTime.isWithinWindow(now)) {
                    feedItems.add(HomeViewModel.FeedType.IMSAK)
                }
            }
        }

        if (!this::quoteService.isInitialized) {
            quoteService = quoteServiceProvider.get()
        }
        if (displaySettingsService.isQuoteCardDisplayed()) {
            if (quoteService.shouldShowQuote()) {
                feedItems.add(HomeViewModel.FeedType.QUOTE)
            }
        }

        // The Quran app promo and the notification-reliability tip stay until dismissed; their
        // hide events rebuild the feed without them.
        if (quranPromoService.shouldShowPromo()) {
            feedItems.add(HomeViewModel.FeedType.QURAN_PROMO)
        }
        if (tipService.shouldShowAppManagerTip()) {
            feedItems.add(HomeViewModel.FeedType.TIPS)
        }

        val today = DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault()))
        val hijriDate = hijriDateCalculatorService.getHijriDate(today.toLocalDate())
        // fasting progress is shown during Ramadan between sunrise and maghrib
        if (hijriDate != null && hijriDate.month == 9
                && displaySettingsService.isFastingProgressCardEnabled()) {
            val fastingPrayerKinds = listOf(PrayerKindEnum.SUNRISE, PrayerKindEnum.DHUHR,
                    PrayerKindEnum.ASR, PrayerKindEnum.MAGHRIB)
            val nextPrayerKind = dataStoreViewModel.nextPrayer?.prayerTime?.kind
            // With no stored next prayer the kind is null and the list check fails, so no card is
            // added; an Arabic default locale never gets this card.
            if (fastingPrayerKinds.contains(nextPrayerKind) && Locale.getDefault().language != "ar") {
                feedItems.add(HomeViewModel.FeedType.FASTING_PROGRESS)
            }
        }

        // isOffline is cleared on every feed build, which undoes the offline state posted by the
        // permission branch of updateLocation.
        feedItems.add(HomeViewModel.FeedType.PRAYER_SCHEDULE)
        val viewModel = (presenter as HomePresenter).viewModel
        viewModel.isOffline.postValue(false)
        viewModel.feedItems.postValue(feedItems)
    }

    // Callers catch the exceptions thrown here; each throwing path has already reset state and
    // posted the UI it needs. In manual mode the provider and permission checks are skipped
    // entirely.
    internal suspend fun updateLocation(force: Boolean) {
        if (!scheduleLocationService.isUsingManualLocation()) {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            var isProviderEnabled = false
            try {
                // A null LocationManager throws at !! and is caught, which counts as providers
                // disabled.
                val gpsEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                isProviderEnabled = gpsEnabled || networkEnabled
            } catch (e: Exception) {
            }

            if (!isProviderEnabled) {
                if (force) {
                    resetState()
                    presenter.showLocationDisabled()
                    isInitialized = false
                    throw Exception()
                }
                // With providers off and no force, the stored last location is used, but only when
                // the UI state has none; this path returns without starting the schedule loops.
                val lastKnownLocation = scheduleLocationService.fetchLastScheduleLocation()
                if (lastKnownLocation == null) {
                    resetState()
                    presenter.showLocationDisabled()
                    isInitialized = false
                    throw Exception()
                }
                if (dataStoreViewModel.location == null) {
                    appSettingsService.updateImsakSetting(lastKnownLocation.countryCode)
                    dataStoreViewModel.location = lastKnownLocation
                    presenter.presentLocationName(lastKnownLocation.locationName, false)
                }
                return
            }

            val status = requestLocationPermissionService.requestLocationPermission()
            // A DENIED result while the service reports manual location throws before any of the
            // permission UI below is posted.
            if (status == PermissionStatus.DENIED && scheduleLocationService.isUsingManualLocation()) {
                throw Exception()
            }
            if (status != PermissionStatus.GRANTED) {
                resetState()
                val homePresenter = presenter as HomePresenter
                val viewModel = homePresenter.viewModel
                viewModel.isOffline.postValue(true)
                viewModel.isScheduleVisible.postValue(false)
                viewModel.navigationEvent.postValue(homePresenter.context.getString(R.string.prayer_time_no_location_permission_message))
                viewModel.location.postValue("")
                viewModel.date.postValue("")
                viewModel.isHeaderTimeVisible.postValue(false)
                viewModel.isHeaderIconVisible.postValue(false)
                viewModel.isPermissionButtonVisible.postValue(true)
                viewModel.isManualLocationButtonVisible.postValue(true)
                viewModel.locationText.postValue("")
                isInitialized = false
                // The UI is posted first; when the user chose a manual location the picker is then
                // opened on the main thread before the throw.
                if (status == PermissionStatus.USE_MANUAL_LOCATION) {
                    openManualLocation()
                }
                throw Exception()
            }
        }

        // Past the permission message: the menu and the clickable title come back, posted before
        // the waiting message and the place name that read it.
        (presenter as HomePresenter).viewModel.isScheduleVisible.postValue(true)
        // The waiting message shows when there is no location yet or a fresh one was forced.
        if (dataStoreViewModel.location == null || force) {
            (presenter as HomePresenter).showWaitingForLocation()
        }

        // Runs after the UI steps above, so a concurrent call still updates the visible state
        // before it returns.
        if (!isUpdatingLocation.compareAndSet(false, true)) {
            Timber.d("home")
            return
        }

        try {
            // A null location fails at !! and is handled by the catch below like any other fetch
            // error.
            val location = scheduleLocationService.getScheduleLocation(force)!!
            Timber.d("home")
            appSettingsService.updateImsakSetting(location.countryCode)
            val locationName = location.locationName
            presenter.presentLocationName(locationName, scheduleLocationService.isUsingManualLocation())
            val previousLocation = dataStoreViewModel.location
            dataStoreViewModel.location = location
            // The schedule is rebuilt only for the first location or a move of more than 500
            // metres; a 300 m move replaces the stored location and name but keeps the running
            // schedule. The work runs in its own coroutine, so this method returns and clears
            // isUpdatingLocation without waiting for it.
            if (previousLocation == null || previousLocation.location.distanceTo(location.location) > 500.0f) {
                CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                    updatePrayerSchedule()
                    updateFeed()
                    startScheduleUpdater()
                    isInitialized = true
                }
            }
        } catch (e: Exception) {
            // Any failure clears the stored state, shows the unavailable state and throws a new
            // Exception without the original cause.
            Timber.w("location")
            isInitialized = false
            resetState()
            presenter.showLocationUnavailable()
            throw Exception()
        } finally {
            isUpdatingLocation.set(false)
        }
    }

    internal suspend fun updatePrayerSchedule() {
                Timber.d("home")
        // Does nothing until a location is stored, which makes the one-second loop a no-op in that
        // state.
        if (dataStoreViewModel.location == null) {
            return
        }
        // The instant is taken one second ahead, and that same value is used for the date, the
        // schedule lookup and all elapsed times below.
        val now = DateTime().plusSeconds(1)
        val location = dataStoreViewModel.location!!
        // The calendar date is taken in the location's time zone, not the device's.
        val date = now.toDateTime(location.timeZone).toLocalDate()
        val hijriDate = hijriDateCalculatorService.getHijriDate(date)
        dataStoreViewModel.hijriDate = hijriDate
        val tomorrow = date.plusDays(1)
        val nextHijriDate = hijriDateCalculatorService.getHijriDate(tomorrow)
        dataStoreViewModel.nextHijriDate = nextHijriDate

        val homePresenter = presenter as HomePresenter
        val presenterContext = homePresenter.context
        val dayName = TimeFormats.dayName(presenterContext, date)
        val language = PreferenceManager.getDefaultSharedPreferences(presenterContext)
                .getString(presenterContext.getString(R.string.language_setting_key), "AUTO")
        // When the stored language is not AUTO it is used as a Locale code for the long date
        // format; otherwise the system's long date format is used.
        val dateFormat = if ("AUTO" != language) {
            DateFormat.getDateInstance(DateFormat.LONG, Locale(language))
        } else {
            android.text.format.DateFormat.getLongDateFormat(presenterContext)
        }
        val formattedDate = dateFormat!!.format(date.toDate())
        homePresenter.viewModel.dateText.postValue("$dayName, $formattedDate")
        homePresenter.viewModel.hijriDateText.postValue(HijriUtil.getHijriDateString(homePresenter.context, hijriDate))
        homePresenter.viewModel.headerIndex.postValue(dataStoreViewModel.adIndex!!)

        val schedule = prayerScheduleService.generatePrayerSchedule(dataStoreViewModel.location!!, now)
        val upcomingPrayerTime = schedule.findNextPrayerTime(now)
        var currentPrayerTime = schedule.findCurrentPrayerTime(now)
        // dhuha stops being the current prayer 20 minutes before the next one
        if (currentPrayerTime?.kind == PrayerKindEnum.DHUHA
                && !now.isBefore(upcomingPrayerTime.prayerTime.time.minusMinutes(20))) {
            currentPrayerTime = null
        }
        // The moon phase is computed on every tick before the header branch, and is null outside
        // ishaa and fajr.
        val moonPhase = computeMoonPhase(currentPrayerTime, upcomingPrayerTime)
        if (currentPrayerTime != null) {
            // headerType CURRENT_PRAYER always shows the current prayer and NEXT_PRAYER always the
            // next; any other value, including the null that resetState leaves, picks by the
            // reminder window.
            val headerType = dataStoreViewModel.headerType
            if (headerType == HomeViewModel.HeaderType.CURRENT_PRAYER) {
                presenter.showCurrentPrayer(currentPrayerTime, moonPhase)
                nextPrayerTime = null
                val elapsed = Duration(currentPrayerTime.time, now)
                presenter.showTimeSinceLastPrayer(elapsed.toPeriod())
            } else if (headerType == HomeViewModel.HeaderType.NEXT_PRAYER) {
                presenter.showNextPrayer(upcomingPrayerTime!!, moonPhase)
                showCountdown(upcomingPrayerTime)
            } else {
                val elapsed = Duration(currentPrayerTime.time, now)
                if (isWithinReminderWindow(currentPrayerTime, upcomingPrayerTime, now)) {
                    presenter.showCurrentPrayer(currentPrayerTime, moonPhase)
                    nextPrayerTime = null
                    presenter.showTimeSinceLastPrayer(elapsed.toPeriod())
                } else {
                    presenter.showNextPrayer(upcomingPrayerTime!!, moonPhase)
                    showCountdown(upcomingPrayerTime)
                }
            }
        } else {
            presenter.showNextPrayer(upcomingPrayerTime!!, moonPhase)
            showCountdown(upcomingPrayerTime)
        }

        dataStoreViewModel.prayerSchedule = schedule
        dataStoreViewModel.nextPrayer = upcomingPrayerTime
        dataStoreViewModel.scheduleDetail = currentPrayerTime
        var isShowingNextPrayer = true
        // This flag follows only the reminder window, whatever headerType forced into the header;
        // with CURRENT_PRAYER set and the window past, it is still true.
        if (currentPrayerTime != null && isWithinReminderWindow(currentPrayerTime, upcomingPrayerTime, now)) {
            isShowingNextPrayer = false
        }
        dataStoreViewModel.isShowingNextPrayer = isShowingNextPrayer
        // Posted on every call, which means once a second while the tick loop runs.
        EventBus.getDefault().post(ScheduleUpdateEvent())
    }

    // The ad type is asked of AdChooserService once and then cached in the UI state, so later
    // calls and feed rebuilds keep the same type until the state is replaced.
    suspend fun fetchAdType(): AdType {
        dataStoreViewModel.adType?.let {
            return it
        }

        val adType = adChooserService.getAdType()
        dataStoreViewModel.adType = adType
        return adType
    }

    // The prayer arguments only decide whether to compute; the phase itself comes from the current
    // UTC time, not from the prayer times.
    fun computeMoonPhase(currentPrayerTime: PrayerTime?, upcomingPrayerTime: NextPrayerTime?): MoonPhaseEnum? {
        val currentKind = currentPrayerTime?.kind
        val nextKind = upcomingPrayerTime?.prayerTime?.kind
        // the moon is only shown around ishaa and fajr
        if (currentKind != PrayerKindEnum.ISHAA && currentKind != PrayerKindEnum.FAJR
                && nextKind != PrayerKindEnum.ISHAA && nextKind != PrayerKindEnum.FAJR) {
            return null
        }

        val now = DateTime.now(DateTimeZone.UTC)
        var year = now.year
        var month = now.monthOfYear
        val day = now.dayOfMonth
        val hour = now.hourOfDay
        val minute = now.minuteOfHour
        val second = now.secondOfMinute
        // January and February count as months 13 and 14 of the previous year. Example: 15 Feb
        // 2024 becomes year 2023, month 14; century is 20 and gregorianCorrection is 5 + (2 - 20)
        // = -13.
        if (month <= 2) {
            year--
            month += 12
        }
        val century = year / 100
        val gregorianCorrection = century / 4 + (2 - century)
        year += 4716
        var isInverted = true
        // days since the 1980.0 epoch
        val days = (second / 3600.0 + (minute / 60.0 + hour)) / 24.0 +
                ((year * 365.25).toInt() + ((month + 1) * 30.6001).toInt() + day + gregorianCorrection - 1524.5) -
                2444238.5
        val sunMeanAnomaly = SolarCalculator.normalizeDegrees(
                SolarCalculator.normalizeDegrees(0.9856473320990837 * days) + 278.83354 - 282.596403) * 0.017453292519943295

        // solve Kepler's equation for the sun's eccentric anomaly
        var eccentricAnomaly = sunMeanAnomaly
        var delta: Double
        do {
            // Each pass applies a Newton correction step, and the do-while runs at least once; it
            // stops when the step falls to 1e-6 or below.
            delta = eccentricAnomaly - sin(eccentricAnomaly) * 0.016718 - sunMeanAnomaly
            eccentricAnomaly -= delta / (1.0 - cos(eccentricAnomaly) * 0.016718)
        } while (abs(delta) - 1e-06 > 0.0)

        val factor = sqrt(1.0340044870138985)
        // The sign is removed and kept in isNegative, and a value above 1 is replaced by its
        // reciprocal with isInverted kept true, so the series below only sees x between 0 and 1.
        var x = tan(eccentricAnomaly / 2.0) * factor
        val isNegative: Boolean
        if (x < 0.0) {
            x = -x
            isNegative = true
        } else {
            isNegative = false
        }
        var steps = 0
        if (x > 1.0) {
            x = 1.0 / x
        } else {
            isInverted = false
        }
        // series approximation of the arc tangent
        while (x > 0.2617993877991494) {
            // Each pass lowers x and counts in steps; the loop at the end adds one fixed angle
            // back per counted step.
            steps++
            x = (x * 1.7320508075688772 - 1.0) * (1.0 / (x + 1.7320508075688772))
        }
        val xSquared = x * x
        var arcTangent = (0.55913709 / (xSquared + 1.4087812) + 0.60310579 - xSquared * 0.05160454) * x
        while (steps > 0) {
            arcTangent += 0.5235987755982988
            steps--
        }
        // An inverted input takes the complement, and the sign and the doubling then undo the
        // half-angle and sign steps before adding the offset.
        val angle = if (isInverted) 1.5707963267948966 - arcTangent else arcTangent
        val sunLongitude = SolarCalculator.normalizeDegrees((if (isNegative) -angle else angle) * 57.29577951308232 * 2.0 + 282.596403)

        val moonMeanLongitude = SolarCalculator.normalizeDegrees(13.1763966 * days + 64.975464)
        val moonMeanAnomaly = SolarCalculator.normalizeDegrees(moonMeanLongitude - days * 0.1114041 - 349.383063)
        val evection = sin(((moonMeanLongitude - sunLongitude) * 2.0 - moonMeanAnomaly) * 0.017453292519943295) * 1.2739
        val annualEquation = sin(sunMeanAnomaly) * 0.1858
        val correctedAnomaly = moonMeanAnomaly + evection - annualEquation - sin(sunMeanAnomaly) * 0.37
        val correctedLongitude = moonMeanLongitude + evection + sin(correctedAnomaly * 0.017453292519943295) * 6.2886 -
                annualEquation + sin(correctedAnomaly * 2.0 * 0.017453292519943295) * 0.214
        val moonAge = sin((correctedLongitude - sunLongitude) * 2.0 * 0.017453292519943295) * 0.6583 +
                correctedLongitude - sunLongitude
        // illuminated percentage, negative while waning
        var illumination = 100.0 * ((1.0 - cos(0.017453292519943295 * moonAge)) / 2.0)
        // Illumination is made negative when the normalized age is above 180. Example: an age of
        // 90 gives 100 * (1 - 0) / 2 = 50, FIRST_QUARTER; an age of 270 gives -50, THIRD_QUARTER.
        if (0.0 < SolarCalculator.normalizeDegrees(moonAge) - 180.0) {
            illumination = -illumination
        }
        Timber.d("home")

        // The ranges are closed and tried in order, so a shared boundary goes to the earlier
        // branch: 0.52 maps to NEW_MOON and 97.5 to WAXING_GIBBOUS_7. Any value outside every
        // range maps to NEW_MOON.
        val moonPhase = when (illumination) {
            in -0.4..0.52 -> MoonPhaseEnum.NEW_MOON
            in 0.52..1.5 -> MoonPhaseEnum.HILAL
            in 1.5..6.0 -> MoonPhaseEnum.WAXING_CRESCENT_1
            in 6.0..11.0 -> MoonPhaseEnum.WAXING_CRESCENT_2
            in 11.0..17.0 -> MoonPhaseEnum.WAXING_CRESCENT_3
            in 17.0..23.0 -> MoonPhaseEnum.WAXING_CRESCENT_4
            in 23.0..29.0 -> MoonPhaseEnum.WAXING_CRESCENT_5
            in 29.0..36.0 -> MoonPhaseEnum.WAXING_CRESCENT_6
            in 36.0..47.0 -> MoonPhaseEnum.WAXING_CRESCENT_7
            in 47.0..53.0 -> MoonPhaseEnum.FIRST_QUARTER
            in 53.0..58.0 -> MoonPhaseEnum.WAXING_GIBBOUS_1
            in 58.0..62.0 -> MoonPhaseEnum.WAXING_GIBBOUS_2
            in 62.0..68.0 -> MoonPhaseEnum.WAXING_GIBBOUS_3
            in 68.0..74.0 -> MoonPhaseEnum.WAXING_GIBBOUS_4
            in 74.0..80.0 -> MoonPhaseEnum.WAXING_GIBBOUS_5
            in 80.0..90.0 -> MoonPhaseEnum.WAXING_GIBBOUS_6
            in 90.0..97.5 -> MoonPhaseEnum.WAXING_GIBBOUS_7
            in 97.5..102.5 -> MoonPhaseEnum.FULL_MOON
            in -100.2..-97.5 -> MoonPhaseEnum.FULL_MOON
            in -97.5..-90.0 -> MoonPhaseEnum.WANING_GIBBOUS_1
            in -90.0..-80.0 -> MoonPhaseEnum.WANING_GIBBOUS_2
            in -80.0..-74.0 -> MoonPhaseEnum.WANING_GIBBOUS_3
            in -74.0..-68.0 -> MoonPhaseEnum.WANING_GIBBOUS_4
            in -68.0..-62.0 -> MoonPhaseEnum.WANING_GIBBOUS_5
            in -62.0..-58.0 -> MoonPhaseEnum.WANING_GIBBOUS_6
            in -58.0..-53.0 -> MoonPhaseEnum.WANING_GIBBOUS_7
            in -53.0..-47.0 -> MoonPhaseEnum.THIRD_QUARTER
            in -47.0..-36.0 -> MoonPhaseEnum.WANING_CRESCENT_1
            in -36.0..-29.0 -> MoonPhaseEnum.WANING_CRESCENT_2
            in -29.0..-23.0 -> MoonPhaseEnum.WANING_CRESCENT_3
            in -23.0..-17.0 -> MoonPhaseEnum.WANING_CRESCENT_4
            in -17.0..-11.0 -> MoonPhaseEnum.WANING_CRESCENT_5
            in -11.0..-6.0 -> MoonPhaseEnum.WANING_CRESCENT_6
            in -6.0..-3.0 -> MoonPhaseEnum.WANING_CRESCENT_7
            in -3.0..-0.4 -> MoonPhaseEnum.WANING_CRESCENT_8
            else -> MoonPhaseEnum.NEW_MOON
        }
        Timber.d("home")
        return moonPhase
    }

    suspend fun getQuranLastRead(): QuranLastRead? {
        // Returns null when there is no bookmark, when the ayah is not found for the current
        // script, translation and transliteration settings, or on any exception.
        val bookmark = bookmarkService.getLastRead()
        if (bookmark == null) {
            Timber.d("home")
            return null
        }
        return try {
            val ayah = quranRepository.getAyat(bookmark.suratNumber, bookmark.ayatNumber,
                    quranSettings.getArabicScriptType(), quranSettings.getTranslationLang(), quranSettings.getTransliterationType())
            if (ayah == null) {
                Timber.d("no ayah")
                return null
            }
            val readLocation = bookmark.readLocation
            // first throws NoSuchElementException when no juz range holds the ayah id, which the
            // catch turns into null.
            val surahInfo = surahRepository.listJuz().first { ayah.id in it.startAyatId..it.endAyatId }
            QuranLastRead(ayah, readLocation, surahInfo)
        } catch (e: Exception) {
            Timber.w("last read")
            null
        }
    }

    fun isWithinReminderWindow(prayerTime: PrayerTime, upcomingPrayerTime: NextPrayerTime?, now: DateTime): Boolean {
        val kind = prayerTime.kind
        // Example: dhuha at 07:00 with dhuhr at 12:00 gives a 300-minute span, so dhuha counts as
        // within the window before 08:40.
        if (kind == PrayerKindEnum.DHUHA && upcomingPrayerTime != null) {
            val start = prayerTime.time
            // dhuha is current during the first third of its span
            return now.isBefore(start.withDurationAdded(Duration(start, upcomingPrayerTime.prayerTime.time).millis / 3, 1))
        }
        // Sunrise uses 10 minutes when the dhuha setting is on (the default) and 40 when it is
        // off; every other prayer uses 15.
        val maxMinutes = if (kind == PrayerKindEnum.SUNRISE) {
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                            context.getString(R.string.prayer_time_ui_dhuha_pref_key), true)) 10 else 40
        } else {
            15
        }
        // Example: asr at 15:30 is within the window at 15:44 (14 minutes) and out of it at 15:46
        // (16 minutes).
        return Duration(prayerTime.time, now).standardMinutes <= maxMinutes
    }

    // endregion services

    fun showCountdown(time: NextPrayerTime) {
        // With 1 to 59 seconds left, seconds are shown; otherwise the hours and minutes of
        // timeRemaining fill the template, posted to the viewModel's date field.
        nextPrayerTime = time
        val secondsLeft = secondsUntil(time)
        if (secondsLeft in 1..59) {
            presenter.showSecondsToGo(secondsLeft)
            return
        }
        val period = time.timeRemaining.toPeriod()
        val homePresenter = presenter as HomePresenter
        val presenterContext = homePresenter.context
        val template = presenterContext.getString(R.string.prayer_time_minute_to_go)
        val text = String.format(template, TimeFormats.durationText(period.hours, period.minutes, presenterContext))
        homePresenter.viewModel.date.postValue(text)
    }

    // Rounds up to whole seconds: 1500 ms left gives (1500 + 999) / 1000 = 2, exactly 1000 ms
    // gives 1, and 0 gives 0, which showCountdown treats as not in the seconds range.
    fun secondsUntil(time: NextPrayerTime): Int =
            ((time.prayerTime.time.millis - DateTime().millis + 999) / 1000).toInt()

    // Clears the location, schedule and header state, but keeps adIndex, adType and promoFeedType;
    // a null headerType makes the header pick by the reminder window.
    fun resetState() {
        dataStoreViewModel.scheduleDetail = null
        dataStoreViewModel.nextPrayer = null
        dataStoreViewModel.location = null
        dataStoreViewModel.prayerSchedule = null
        dataStoreViewModel.headerType = null
        dataStoreViewModel.isShowingNextPrayer = false
    }

    companion object {
        /**
         * Request code that onActivityResult matches to a finished location pick.
         */
        private val REQUEST_PICK_LOCATION = 4674
    }

}
