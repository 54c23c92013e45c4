package com.zenvavio.prayertime.scene.home.view

import com.zenvavio.prayertime.database.selectJakarta
import com.zenvavio.prayertime.database.DatabaseHelper
import com.zenvavio.prayertime.database.HijriCorrectionDao
import com.zenvavio.idleMainLooperUntil
import com.zenvavio.quran.installBundledQuranDatabase
import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.home.quranpromo.QuranPromoItem
import backend.LocalBackendServer
import com.zenvavio.prayertime.api.ApiManager
import com.zenvavio.prayertime.scene.home.productpromo.ProductPromoCardItem
import android.widget.TextView
import com.google.android.ump.StandInConsent
import com.squareup.picasso.PicassoProvider
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.home.HomeInteractor
import com.zenvavio.prayertime.scene.home.HomeViewModel
import com.zenvavio.prayertime.scene.home.alarmpermission.AlarmPermissionCardItem
import com.zenvavio.prayertime.scene.home.imsak.ImsakCardItem
import com.zenvavio.prayertime.scene.home.quote.QuoteCardItem
import com.zenvavio.prayertime.scene.home.schedule.PrayerScheduleCardItem
import com.zenvavio.prayertime.scene.home.tips.TipCardItem
import com.zenvavio.prayertime.scene.home.upgradepromo.UpgradePromoRvItem
import com.zenvavio.prayertime.scene.notificationtip.NotificationTipDialogFragment
import nativead.RichNativeAdItem
import meldenix.BismillahLastReadItem
import database.QuranDatabaseHelper
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.bookmark.entity.ReadLocation
import com.zenvavio.quran.module.bookmark.service.impl.LastReadServiceImpl
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The home feed as the program builds it from its start with a saved place (Jakarta): the cards
 * the interactor decides on, the consent and ad path that swaps the ad for a promo (J13, J12), and
 * what the cards' buttons do (J10 tip, J11 Quran promo, exact-alarm card).
 */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private val started = mutableListOf<ActivityController<HomeActivity>>()

    @After
    fun tearDown() {
        StandInConsent.reset()
        DateTimeUtils.setCurrentMillisSystem()
        // Stopping the home ends its schedule and feed loops, which would run on into later tests.
        started.forEach { it.pause().stop().destroy() }
        // The Quran databases are process-wide singletons: the next test opens its own.
        AppDatabase.instance?.close()
        AppDatabase.instance = null
        QuranDatabaseHelper.instance = null
    }

    private fun idleUntil(condition: () -> Boolean) {
        // The main looper's clock moves on with the wait, so delayed answers (the ad's) arrive.
        idleMainLooperUntil(10000, step = Duration.ofMillis(20), condition = condition)
    }

    /** Saves Jakarta as the chosen place and builds the home screen (created, not yet started). */
    private fun createHome(): ActivityController<HomeActivity> {
        // The device installs the library's context provider before the app starts; Robolectric
        // leaves providers to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        selectJakarta(context)
        // Notifications already allowed, so the start asks for nothing and runs on.
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return Robolectric.buildActivity(HomeActivity::class.java).also { started.add(it) }.create()
    }

    private fun feed(activity: HomeActivity) =
        (0 until activity.feedAdapter.itemCount).map { activity.feedAdapter.getItem(it) }

    /** Lays the feed out tall enough to bind every card and returns the card's view. */
    private fun cardView(activity: HomeActivity, card: Any): View {
        val list = activity.viewBinding.homeLayout.feedRecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(feed(activity).indexOf(card))!!.itemView
    }

    @Test
    fun feedShowsTheDecidedCardsAndTheirButtonsAct() {
        // Midday in Jakarta, far from imsak, so no imsak card is due.
        DateTimeUtils.setCurrentMillisFixed(DateTime(DateTimeZone.forID("Asia/Jakarta")).withTime(12, 0, 0, 0).millis)
        val controller = createHome()
        (controller.get().interactor as HomeInteractor).state.promoFeedType = HomeViewModel.FeedType.UPGRADE_PROMO
        val activity = controller.start().resume().visible().get()
        idleUntil { feed(activity).any { it is UpgradePromoRvItem } }

        // No consent asked, yet the start requested the native ad, and its no-fill put the promo
        // in the ad's slot; the exact-alarm request, the daily quote, the Quran promo and the tip
        // are due; the schedule card comes last.
        assertEquals(listOf(UpgradePromoRvItem::class, AlarmPermissionCardItem::class, QuoteCardItem::class,
            QuranPromoItem::class, TipCardItem::class, PrayerScheduleCardItem::class),
            feed(activity).map { it::class })

        // J10: the tip card's guide button opens the battery tips dialog.
        val tip = feed(activity).single { it is TipCardItem }
        cardView(activity, tip).findViewById<View>(R.id.showGuideButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("tip_dialog") is NotificationTipDialogFragment)

        // J11: the Quran promo's install button opens the Quran app's store page (not installed).
        val promo = feed(activity).single { it is QuranPromoItem }
        cardView(activity, promo).findViewById<View>(R.id.installButton)!!.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.zenvavio.quran", store.dataString)

        // The exact-alarm card opens the system page; closing it stops asking and drops the card.
        val alarm = feed(activity).single { it is AlarmPermissionCardItem }
        val alarmView = cardView(activity, alarm)
        alarmView.findViewById<View>(R.id.openPermissionPageButton)!!.performClick()
        assertEquals(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
            shadowOf(activity).nextStartedActivity.action)
        alarmView.findViewById<View>(R.id.closeImageButton)!!.performClick()
        idleUntil { feed(activity).none { it is AlarmPermissionCardItem } }
        assertFalse(feed(activity).any { it is AlarmPermissionCardItem })
    }

    @Test
    fun acceptedConsentLoadsTheAdAndNoFillSwapsItForTheUpgradePromoWhichStaysUnpaid() {
        StandInConsent.requireConsent()
        val controller = createHome()
        // The promo the interactor picks at random once the ad fails, fixed here.
        (controller.get().interactor as HomeInteractor).state.promoFeedType = HomeViewModel.FeedType.UPGRADE_PROMO
        val activity = controller.start().resume().visible().get()

        // J13: the consent form was shown and accepted, the native ad requested, and its no-fill
        // replaced the ad card with the promo.
        idleUntil { feed(activity).any { it is UpgradePromoRvItem } }
        val kinds = feed(activity).map { it::class }
        assertTrue(kinds.contains(UpgradePromoRvItem::class))
        assertFalse(kinds.contains(RichNativeAdItem::class))

        // J12: the promo's button starts the purchase; the store stand-in sells nothing, so the
        // user stays unpaid and the promo stays.
        val promo = feed(activity).single { it is UpgradePromoRvItem }
        cardView(activity, promo).findViewById<View>(R.id.upgradeButton)!!.performClick()
        val until = System.currentTimeMillis() + 1000
        idleUntil { System.currentTimeMillis() > until }
        assertEquals(1159, PreferenceManager.getDefaultSharedPreferences(context).getInt("remove_ads_status", 1159))
        assertTrue(feed(activity).any { it is UpgradePromoRvItem })
    }

    @Test
    fun campaignPromoAndHijriCorrectionComeFromTheLocalBackendForThePlace() {
        val server = LocalBackendServer(0).start()
        val backendUrl = ApiManager.backendUrl
        ApiManager.backendUrl = server.url()
        // 9 Rajab 1448 in Jakarta, a month the backend holds a KEMENAG_RI correction for.
        DateTimeUtils.setCurrentMillisFixed(DateTime(2026, 12, 20, 12, 0, DateTimeZone.forID("Asia/Jakarta")).millis)
        try {
            StandInConsent.requireConsent()
            val controller = createHome()
            (controller.get().interactor as HomeInteractor).state.promoFeedType = HomeViewModel.FeedType.PRODUCT_PROMO
            val activity = controller.start().resume().visible().get()
            idleUntil { feed(activity).any { it is ProductPromoCardItem } }

            // J11: the card asks the campaign backend for Indonesia's campaign and shows it.
            val promo = feed(activity).single { it is ProductPromoCardItem }
            var card = cardView(activity, promo)
            idleUntil { cardView(activity, promo).visibility == View.VISIBLE }
            card = cardView(activity, promo)
            assertEquals("Learn to read the Quran with a teacher, online.",
                card.findViewById<TextView>(R.id.promoMessageTextView)!!.text.toString())
            card.findViewById<View>(R.id.ctaButton)!!.performClick()
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("http://localhost/campaign/quran-class", opened.dataString)

            // J31: the start synced Indonesia's Hijri reference (KEMENAG_RI) and stored the backend's correction.
            val corrections = HijriCorrectionDao(DatabaseHelper.getInstance(context).writableDatabase)
            idleUntil { corrections.getCorrection(1448, 7) != 0 }
            assertEquals(1, corrections.getCorrection(1448, 7))
        } finally {
            ApiManager.backendUrl = backendUrl
            server.stop()
        }
    }

    @Test
    fun lastReadCardShowsTheLastReadAyatAndOpensTheReaderThere() {
        // The Quran text the home reads the ayat from, as the Quran home installs it.
        installBundledQuranDatabase(context)
        val quran = AppDatabase.getInstance(context)
        runBlocking {
            LastReadServiceImpl(quran, quran.lastReadDao(), quran.localEntityRevisionDao(), UserRepositoryImpl(context),
                Moshi.Builder().build()).setAsLastRead(2, 255, ReadLocation.SURAT)
        }
        val activity = createHome().start().resume().visible().get()
        idleUntil { feed(activity).any { it is BismillahLastReadItem } }

        // J11: the card names the last-read ayat; a tap opens the reader on it.
        val card = cardView(activity, feed(activity).single { it is BismillahLastReadItem })
        assertTrue(card.findViewById<TextView>(R.id.suratAndAyatTextView)!!.text.contains("255"))
        card.performClick()
        val reader = shadowOf(activity).nextStartedActivity
        assertEquals("com.zenvavio.quran.scene.readsurat.ReadSuratActivity", reader.component!!.className)
        assertEquals(255, reader.getParcelableExtra("EXTRA_AYAT", app.quran.Ayat::class.java)!!.ayatNumber)
    }

    @Test
    fun imsakCardFromTheStartShowsTodaysImsakAndTimeLeft() {
        // J8: 03:00 in Jakarta, within two hours of imsak, with the imsak card switched on.
        DateTimeUtils.setCurrentMillisFixed(DateTime(2024, 6, 1, 3, 0, DateTimeZone.forID("Asia/Jakarta")).millis)
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("show_imsak2", true).commit()
        val activity = createHome().start().resume().visible().get()
        idleUntil { feed(activity).any { it is ImsakCardItem } }
        cardView(activity, feed(activity).single { it is ImsakCardItem })
        idleUntil { activity.imsakTimer.imsakTimeRemainingText.value != null }

        // The card shows today's imsak from the home's schedule.
        assertEquals("4:26", activity.imsakTimer.imsakTimeText.value)
        assertTrue((activity.imsakTimer.imsakTimeRemainingText.value as String).endsWith("to go"))
    }
}
