/*
 * Drives the home screen's interactor under Robolectric with a mostly real service graph built by
 * interactor(): a fixed Jakarta location service, an offsets backend that throws, no-op event
 * logging and an optional quote provider. Each schedule test pins the Joda clock with
 * DateTimeUtils, sets location and adIndex on a shared HomeUiState and runs updatePrayerSchedule.
 * It then checks the state, the HomeViewModel or a card bound to the same state. The clock is
 * restored after every test, and objects registered on the default EventBus are unregistered in
 * finally blocks. One test checks that the French method sheet does not survive activity
 * recreation.
 */
package com.zenvavio.prayertime.scene.home

import com.zenvavio.idleMainLooperUntil
import android.content.Context
import android.location.Location
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zenvavio.prayertime.databinding.ItemPrayerScheduleBinding
import com.squareup.picasso.PicassoProvider
import com.zenvavio.prayertime.scene.home.frenchmethods.FrenchCalculationBottomSheetFragment
import com.zenvavio.prayertime.scene.home.schedule.PrayerScheduleCardItem
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.settings.SettingsReader
import com.squareup.moshi.Moshi
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.di.RetrofitModule
import com.zenvavio.prayertime.module.ad.service.impl.AdChooserServiceImpl
import com.zenvavio.prayertime.module.generalsetting.service.impl.AppSettingsServiceImpl
import com.zenvavio.prayertime.module.generalsetting.service.impl.DisplaySettingsServiceImpl
import com.zenvavio.prayertime.module.hijri.backend.HijriCorrectionBackend
import com.zenvavio.prayertime.module.hijri.service.impl.HijriCorrectionServiceImpl
import com.zenvavio.prayertime.module.hijri.service.impl.HijriDateCalculatorServiceImpl
import com.zenvavio.prayertime.module.hijri.service.impl.HijriSyncSettingStore
import com.zenvavio.prayertime.module.hijri.service.impl.MoonPhaseServiceImpl
import com.zenvavio.prayertime.module.location.entity.ScheduleLocation
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService
import com.zenvavio.prayertime.module.permission.service.impl.ExactAlarmPermissionServiceImpl
import com.zenvavio.prayertime.module.permission.service.impl.RequestLocationPermissionServiceImpl
import com.zenvavio.prayertime.module.permission.service.impl.RequestNotificationPermissionServiceImpl
import com.zenvavio.prayertime.module.prayerschedule.backend.PrayerOffsetsBackend
import com.zenvavio.prayertime.module.prayerschedule.backend.dto.DynamicOffsets
import com.zenvavio.prayertime.module.prayerschedule.database.PrayerScheduleDatabase
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.repository.impl.PrayerCalculationSettingsRepositoryImpl
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerOffetsServiceImpl
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerCalculationServiceImpl
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerCalculationSettingsServiceImpl
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerScheduleServiceImpl
import com.zenvavio.prayertime.module.premiumupgrade.repository.impl.PremiumUpgradeRepositoryImpl
import com.zenvavio.prayertime.module.premiumupgrade.service.impl.PremiumUpgradeServiceImpl
import com.zenvavio.prayertime.module.quote.database.QuoteRoomDatabase
import com.zenvavio.prayertime.module.quote.service.QuoteService
import com.zenvavio.prayertime.module.quote.service.impl.QuoteServiceImpl
import com.zenvavio.prayertime.module.quranpromo.service.impls.QuranPromoServiceImpl
import com.zenvavio.prayertime.module.stats.repository.impl.UsageStatsRepositoryImpl
import com.zenvavio.prayertime.module.stats.service.LogEventService
import com.zenvavio.prayertime.module.tips.TipRepositoryImpl
import com.zenvavio.prayertime.module.tips.TipServiceImpl
import widget.WidgetPrefs
import com.zenvavio.prayertime.model.CalculationMethodEnum
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import com.zenvavio.prayertime.module.notification.entity.PrayerNotification
import com.zenvavio.prayertime.module.notification.service.PrayerNotificationSettingsService
import com.zenvavio.prayertime.scene.home.fastingprogress.FastingProgressCardItem
import com.zenvavio.prayertime.scene.home.schedule.ContextHolder
import com.zenvavio.prayertime.scene.home.schedule.PrayerTimeRowMapper
import com.zenvavio.prayertime.scene.home.schedule.ScheduleInteractor
import com.zenvavio.prayertime.scene.home.schedule.ScheduleViewModel
import org.greenrobot.eventbus.EventBus
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.bookmark.service.impl.LastReadServiceImpl
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.JuzRepositoryImpl
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/**
 * J2 header: the home interactor computes the day's schedule for a fixed clock and place, and the
 * presenter fills the header (next prayer, countdown).
 */
@RunWith(RobolectricTestRunner::class)
class HomeInteractorTest {

    private lateinit var context: Context
    /**
     * Used to pin the clock at Jakarta local times; the location below builds its own zone object
     * for the same ID.
     */
    private val jakartaZone = DateTimeZone.forID("Asia/Jakarta")
    private val jakarta: ScheduleLocation = ScheduleLocation.Builder()
        .location(Location("").apply { latitude = -6.2088; longitude = 106.8456 })
        .countryCode("ID")
        .timeZone(DateTimeZone.forID("Asia/Jakarta"))
        .locationName("Jakarta")
        .build()

    /**
     * Every call throws, so schedules computed here get no remote offsets.
     */
    private val noOffsetsBackend = object : PrayerOffsetsBackend {
        override suspend fun getOffsets(source: String, countryCode: String): Map<String, String> =
            throw UnsupportedOperationException()

        override suspend fun getDynamicOffsets(latitude: Double, longitude: Double, countryCode: String, startDate: String): DynamicOffsets =
            throw UnsupportedOperationException()
    }

    /**
     * Always answers with the Jakarta location, whatever forceRefresh is, and reports that a
     * manual location is in use.
     */
    private val fixedPlace = object : ScheduleLocationService {
        override suspend fun getScheduleLocation(forceRefresh: Boolean): ScheduleLocation = jakarta
        override suspend fun fetchLastScheduleLocation(): ScheduleLocation = jakarta
        override suspend fun setUsingAutomaticLocation() {}
        override suspend fun isUsingManualLocation(): Boolean = true
    }

    /**
     * Discards every event; one instance serves both the navigator and the interactor.
     */
    private val noStats = object : LogEventService {
        override suspend fun logEvent(event: String, params: Map<String, String>) {}
    }

    // A fixed notification setting: the schedule card only reads each prayer's notification type
    // from this service.
    private val notificationSettings = object : PrayerNotificationSettingsService {
        // Every prayer reports NOTIFICATION_ONLY, whichever kind is asked for.
        override suspend fun fetchPrayerNotification(prayerKind: PrayerKindEnum) =
            PrayerNotification(prayerKind, NotificationType.NOTIFICATION_ONLY)
        override suspend fun savePrayerNotification(prayerNotification: PrayerNotification) {}
        override suspend fun fetchTurnOffAllNotificationsStatus(): Boolean = false
        // A no-op, so the turn-off-all preference that the method-chooser test waits for is not
        // written through this object.
        override suspend fun updateTurnOffAllNotificatinsStatus(turnOffAll: Boolean) {}
        override fun initNotificationSettings() {}
    }

    /**
     * Runs the main looper until the condition holds, with 5000 handed to idleMainLooperUntil as
     * its limit.
     */
    private fun waitFor(condition: () -> Boolean) {
        idleMainLooperUntil(5000, condition = condition)
    }

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
    }

    @After
    fun tearDown() {
        // DateTimeUtils holds a static clock; without this, one test's fixed time would leak into
        // every later Joda call in the same process.
        DateTimeUtils.setCurrentMillisSystem()
    }

    /**
     * Builds one interactor over a fresh activity and services. The default quote provider throws
     * when asked for its service, so only a test that passes a real provider can have the
     * interactor use quotes.
     */
    private fun interactor(
        viewModel: HomeViewModel,
        state: HomeUiState,
        quotes: Provider<QuoteService> = Provider<QuoteService> { throw UnsupportedOperationException() }
    ): HomeInteractor {
        // Only create() runs, so the activity never reaches start or resume; the theme is set
        // first because AppCompatActivity rejects non-AppCompat themes in onCreate.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme3)
        val activity = controller.create().get()
        // The same calculation graph as in the prayer schedule tests, reading the default shared
        // preferences.
        val repository = PrayerCalculationSettingsRepositoryImpl(context)
        val settings = PrayerCalculationSettingsServiceImpl(context, repository)
        val offsets = PrayerOffetsServiceImpl(context, noOffsetsBackend, PrayerScheduleDatabase.getInstance(context).prayerOffsetDao)
        val hijri = HijriDateCalculatorServiceImpl(context)
        val calculation = PrayerCalculationServiceImpl(settings, offsets, repository, hijri)
        // The provider's result is cast to Retrofit so the Hijri correction backend can be created
        // from it.
        val retrofit = RetrofitModule.provideBackendRetrofit(context) as Retrofit
        val quranDatabase = AppDatabase.getInstance(context)
        val users = UserRepositoryImpl(context)
        val quranSettings = SettingsReader(context, 0)
        // Arguments are positional and must follow the constructor's order; the presenter gets the
        // test's view model, and the state passed in is the same object the tests read afterwards.
        return HomeInteractor(
            activity, context, HomePresenter(viewModel, context), HomeNavigator(activity, noStats), state,
            RequestLocationPermissionServiceImpl(activity), fixedPlace,
            PrayerScheduleServiceImpl(context, hijri, offsets, calculation),
            TipServiceImpl(context, TipRepositoryImpl(context)), DisplaySettingsServiceImpl(context),
            PremiumUpgradeServiceImpl(context, PremiumUpgradeRepositoryImpl(context)), AppSettingsServiceImpl(context),
            offsets, hijri, QuranPromoServiceImpl(context), UsageStatsRepositoryImpl(context),
            HijriCorrectionServiceImpl(context, retrofit.create(HijriCorrectionBackend::class.java), HijriSyncSettingStore(context)),
            HijriSyncSettingStore(context), AdChooserServiceImpl(context), ExactAlarmPermissionServiceImpl(context),
            RequestNotificationPermissionServiceImpl(activity), WidgetPrefs(context), noStats,
            quotes, MoonPhaseServiceImpl(),
            LastReadServiceImpl(quranDatabase, quranDatabase.lastReadDao(), quranDatabase.localEntityRevisionDao(), users, Moshi.Builder().build()),
            AyatRepositoryImpl(context, null, quranSettings), JuzRepositoryImpl(context), quranSettings, users
        )
    }

    @Test
    fun headerShowsNextPrayerAndCountdownForFixedClockAndPlace() {
        // 10:00 in Jakarta: dhuha's first third is over, so the header shows Dhuhr and the time
        // left until it.
        DateTimeUtils.setCurrentMillisFixed(DateTime(2024, 6, 1, 10, 0, jakartaZone).millis)
        val viewModel = HomeViewModel()
        val state = HomeUiState()
        val interactor = interactor(viewModel, state)
        // The location is set on the state after construction and before the schedule is computed.
        state.location = jakarta
        state.adIndex = MosqueImages.images[0] as Int

        // updatePrayerSchedule suspends; the idle afterwards lets any work posted to the main
        // looper reach the view model.
        runBlocking { interactor.updatePrayerSchedule() }
        shadowOf(Looper.getMainLooper()).idle()

        val dhuhr = state.prayerSchedule.todaySchedule.getPrayerTime(PrayerKindEnum.DHUHR).time
        // At the pinned 10:00 the next prayer is Dhuhr.
        assertEquals(PrayerKindEnum.DHUHR, state.nextPrayer.prayerTime.kind)
        assertTrue(state.isShowingNextPrayer)
        assertTrue((viewModel.location.value as String).startsWith(context.getString(R.string.prayer_time_dhuhr)))
        // Counted from one second ahead of the clock to one minute past Dhuhr.
        val left = org.joda.time.Period(DateTime().plusSeconds(1), dhuhr.plusMinutes(1))
        // Worked case: if Dhuhr falls at 11:52, the period runs from 10:00:01 to 11:53:00, giving
        // 1 hour and 52 minutes; its 59 seconds are not part of the text.
        val expected = context.getString(R.string.prayer_time_minute_to_go,
            app.datetime.TimeFormats.durationText(left.hours, left.minutes, context))
        // While the header shows the next prayer, the view model's date value carries the
        // countdown text.
        assertEquals(expected, viewModel.date.value)
    }

    @Test
    fun scheduleCardMethodChooserChangesTimesAndTurnOffAllPersists() {
        // Paris uses the French methods: UOIF (12 degrees) until the card's chooser picks 18 degrees.
        val paris = ScheduleLocation.Builder()
            .location(Location("").apply { latitude = 48.8566; longitude = 2.3522 })
            .countryCode("FR").timeZone(DateTimeZone.forID("Europe/Paris")).locationName("Paris").build()
        // Pinned to 10:00 on 1 March in Paris.
        DateTimeUtils.setCurrentMillisFixed(DateTime(2024, 3, 1, 10, 0, DateTimeZone.forID("Europe/Paris")).millis)
        val state = HomeUiState()
        val home = interactor(HomeViewModel(), state)
        state.location = paris
        state.adIndex = MosqueImages.images[0] as Int
        runBlocking { home.updatePrayerSchedule() }
        // Fajr under the default French method, kept for comparison after the chooser switches
        // methods.
        val uoifFajr = state.prayerSchedule.todaySchedule.getPrayerTime(PrayerKindEnum.FAJR).time
        // Registered on the default EventBus while the card works; the finally block unregisters
        // it so no later test's posts reach this instance.
        EventBus.getDefault().register(home)

        val scheduleViewModel = ScheduleViewModel()
        val repository = PrayerCalculationSettingsRepositoryImpl(context)
        // The mapper and the card share scheduleViewModel, and the card's dataStoreViewModel is
        // the state the interactor fills, so the card reads and changes the same schedule.
        val card = ScheduleInteractor(
            PrayerTimeRowMapper(context).also { it.viewModel = scheduleViewModel }, ContextHolder(context),
            notificationSettings, AppSettingsServiceImpl(context), DisplaySettingsServiceImpl(context),
            PrayerCalculationSettingsServiceImpl(context, repository)
        ).also { it.dataStoreViewModel = state }
        // Creates Picasso's content provider in the Robolectric app before any card binding.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val item = PrayerScheduleCardItem(host, card, scheduleViewModel)
        // try/finally makes the EventBus cleanup run even when an assertion fails.
        try {
            // Binding the card refreshes it; the schedules give its pager the two days.
            item.bind(ItemPrayerScheduleBinding.inflate(LayoutInflater.from(host)), 0)
            // Binding starts the refresh asynchronously, so wait until both the schedules and the
            // settings row's visibility are published.
            waitFor { scheduleViewModel.schedules.value != null && scheduleViewModel.settingsVisibility.value == true }
            assertTrue(scheduleViewModel.settingsVisibility.value == true)
            // Bound again to another view holder, the card's pager has the days and the dots show.
            val rebound = ItemPrayerScheduleBinding.inflate(LayoutInflater.from(host))
            // A second binding to a new view holder must rebuild the pager from the schedules
            // already loaded.
            item.bind(rebound, 0)
            assertEquals(2, rebound.scheduleViewPager.adapter?.itemCount)
            assertEquals(View.VISIBLE, rebound.pageIndicatorViewGroup.visibility)

            card.updateCalculationMethod(CalculationMethodEnum.FRENCH_18)
            waitFor { state.prayerSchedule.todaySchedule.getPrayerTime(PrayerKindEnum.FAJR).time != uoifFajr }
            // With the sun 18 degrees below the horizon instead of 12, the morning threshold is
            // crossed earlier, so Fajr must move earlier.
            assertTrue(state.prayerSchedule.todaySchedule.getPrayerTime(PrayerKindEnum.FAJR).time.isBefore(uoifFajr))
            // The chosen method is also reflected back in the card's view model.
            assertEquals(CalculationMethodEnum.FRENCH_18, scheduleViewModel.calculationMethod.value)

            card.turnOffAllNotifications(true)
            // The write happens asynchronously, so wait for the boolean to turn true under the
            // turn-off-all key.
            waitFor {
                PreferenceManager.getDefaultSharedPreferences(context)
                    .getBoolean(context.getString(R.string.prayer_time_turn_off_all_notification_pref_key), false)
            }
            assertTrue(PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.prayer_time_turn_off_all_notification_pref_key), false))
        } finally {
            EventBus.getDefault().unregister(home)
            // The card is unregistered only when it is registered, since it may never have
            // registered itself.
            if (EventBus.getDefault().isRegistered(card)) EventBus.getDefault().unregister(card)
        }
    }

    @Test
    fun frenchMethodSheetOpenWhenTheScreenIsRecreatedClosesInsteadOfCrashing() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // The sheet gets its method and its callback through the constructor, and these exist only
        // in this instance; after recreation the test expects no sheet under the tag instead of a
        // rebuilt one.
        FrenchCalculationBottomSheetFragment(CalculationMethodEnum.UOIF) {}
            .show(controller.get().supportFragmentManager, "french_calculation")
        // Idling lets the show() transaction commit before recreation.
        shadowOf(Looper.getMainLooper()).idle()
        // recreate() destroys the activity and builds a new one from its saved state, including
        // the fragment manager's.
        val recreated = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, recreated.supportFragmentManager.findFragmentByTag("french_calculation"))
    }

    @Test
    fun fastingProgressCardCountsDownToMaghrib() {
        // 14:00 in Jakarta, between fajr and maghrib: the card shows the iftar time, the time left
        // and the share of the fast that has passed.
        DateTimeUtils.setCurrentMillisFixed(DateTime(2024, 6, 1, 14, 0, jakartaZone).millis)
        val state = HomeUiState()
        val home = interactor(HomeViewModel(), state)
        state.location = jakarta
        state.adIndex = MosqueImages.images[0] as Int
        runBlocking { home.updatePrayerSchedule() }

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme3)
        val activity = controller.create().get()
        // The card reads the same HomeUiState that updatePrayerSchedule has just filled.
        val card = FastingProgressCardItem(state, activity)
        // Inflated with a FrameLayout parent so layout parameters are resolved, but not attached,
        // the way a list adapter inflates rows.
        val view = android.view.LayoutInflater.from(activity).inflate(card.getLayout(), android.widget.FrameLayout(activity), false)
        val binding = com.zenvavio.prayertime.databinding.ItemFastingProgressBinding.bind(view)
        try {
            card.bind(binding, 0)
            val today = state.prayerSchedule.todaySchedule
            val maghrib = today.getPrayerTime(PrayerKindEnum.MAGHRIB).time
            // Period from the fixed clock to Maghrib: with the clock at 14:00 and Maghrib at
            // 17:48, this is 3 hours 48 minutes, shown as 03:48:00 by the zero-padded format.
            val left = org.joda.time.Period(DateTime(), maghrib)
            assertEquals(String.format("%02d:%02d:%02d", left.hours, left.minutes, left.seconds),
                binding.fastingRemainingTextView.text.toString())
            val total = org.joda.time.Minutes.minutesBetween(today.getPrayerTime(PrayerKindEnum.FAJR).time, maghrib).minutes
            // Share of the fast passed, truncated to an int: with Fajr at 04:35 and Maghrib at
            // 17:48, the total is 793 minutes and the minutes left are 228 plus 1, so (793 - 229)
            // / 793 * 100 = 71.1, which gives 71.
            val passed = ((total - (org.joda.time.Duration(DateTime(), maghrib).standardMinutes + 1)).toDouble() / total * 100).toInt()
            assertEquals(context.getString(R.string.percentage, passed.toString()), binding.percentageTextView.text.toString())
        } finally {
            // Takes the card off the default EventBus so it does not outlive this test.
            EventBus.getDefault().unregister(card)
        }
    }

    @Test
    fun feedShowsFastingProgressInRamadanDaytimeAndTheScheduleLast() {
        // 20 March 2024 is in Ramadan 1445; at 14:00 in Jakarta the fast is under way and imsak is
        // long past.
        DateTimeUtils.setCurrentMillisFixed(DateTime(2024, 3, 20, 14, 0, jakartaZone).millis)
        val viewModel = HomeViewModel()
        val state = HomeUiState()
        // A real quote service this time, using the fixed Jakarta location and the stored app
        // settings; Provider defers building it until the interactor asks.
        val quotes = Provider<QuoteService> {
            QuoteServiceImpl(context, QuoteRoomDatabase.getInstance(context).quoteDao, fixedPlace, AppSettingsServiceImpl(context))
        }
        val home = interactor(viewModel, state, quotes)
        state.location = jakarta
        state.adIndex = MosqueImages.images[0] as Int

        // The feed is built after the schedule inside one runBlocking, so the day's times are
        // already in state when updateFeed runs.
        runBlocking {
            home.updatePrayerSchedule()
            home.updateFeed()
        }
        shadowOf(Looper.getMainLooper()).idle()

        // feedItems holds the feed's item types in order; the cast only lets contains and last be
        // checked.
        val feed = viewModel.feedItems.value as List<*>
        assertTrue(feed.contains(HomeViewModel.FeedType.FASTING_PROGRESS))
        assertFalse(feed.contains(HomeViewModel.FeedType.IMSAK))
        assertEquals(HomeViewModel.FeedType.PRAYER_SCHEDULE, feed.last())
    }
}
