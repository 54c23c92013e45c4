/*
 * Drives the next-prayer widget's configure screen and its redraw under Robolectric. Setup caches
 * a location with its name and registers widget id 5 as bound to NextPrayerWidget. configure
 * starts WidgetSettingsActivity with the configure intent for that id and expects RESULT_OK. The
 * first test picks the custom background, checks the saved style and the update broadcast, then
 * hands that broadcast to a new provider and reads the drawn views. The second test grants premium
 * through the app's Hilt graph and triggers a redraw by hand; both tests read views through
 * widgetView.
 */
package com.zenvavio.prayertime.widget

import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.test.core.app.ApplicationProvider
import com.zenvavio.prayertime.DependencyContainer
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.model.LatLong
import com.zenvavio.prayertime.model.LocationNameDetail
import com.zenvavio.prayertime.module.location.service.impl.LocationCacheServiceImpl
import com.zenvavio.prayertime.module.location.service.impl.LocationNameCacheServiceImpl
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.premiumupgrade.service.impl.PremiumUpgradeServiceImpl
import com.zenvavio.prayertime.module.widgetmanagement.entity.WidgetBackgroundMode
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prayertime.util.PrayerTimeHelper
import widget.WidgetPrefs
import widget2.WidgetBackgroundSettings

/** The home screen places a next-prayer widget and starts its settings screen, as the system does. */
@RunWith(RobolectricTestRunner::class)
class WidgetSettingsActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Its Robolectric shadow holds the bound widget and the views last applied to it, which
     * widgetView reads.
     */
    private val widgets = AppWidgetManager.getInstance(app)

    @Before
    fun placeTheWidget() {
        // A place and its name are cached before any widget draws, so the redraws below have a
        // location to read.
        val place = Location("test").apply { latitude = -6.2; longitude = 106.8 }
        // Both cache writes are suspend calls, so they run blocking before the widget is
        // registered.
        runBlocking {
            LocationCacheServiceImpl(app).putLocation(place)
            LocationNameCacheServiceImpl(app).putLocationName(LocationNameDetail("Jakarta", "ID"), LatLong(-6.2, 106.8))
        }
        // Id 5 is the same id that the configure intent, the expected update extras and widgetView
        // all use.
        shadowOf(widgets).addBoundWidget(5, AppWidgetProviderInfo().apply { provider = ComponentName(app, NextPrayerWidget::class.java) })
    }

    private fun configure() {
        // The id extra tells the activity which widget to configure, as when the system places a
        // widget.
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5)
        // setup runs the activity through create, start and resume, so the chooser dialog is
        // showing when configure returns.
        val activity = Robolectric.buildActivity(WidgetSettingsActivity::class.java, intent).setup().get()
        // RESULT_OK is what lets a home screen keep a newly placed widget; a cancelled result
        // would drop it.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    /**
     * getViewFor gives the views last applied to widget 5; the !! makes a missing view fail the
     * test at this point.
     */
    private fun widgetView(id: Int): View = shadowOf(widgets).getViewFor(5).findViewById<View>(id)!!

    @Test
    fun aCustomBackgroundIsSavedForTheWidgetAndItRedrawsLockedForAnUnpaidUser() {
        configure()

        // The assertions below expect this single click to both save the style and send the
        // update.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.customRadio)!!.performClick()

        assertEquals(WidgetBackgroundMode.CUSTOM, WidgetPrefs(app).loadWidgetStyle(5).mode)
        // The last broadcast must be an update aimed at the provider component, with only widget 5
        // in its ids.
        val update = shadowOf(app).broadcastIntents.last()
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.action)
        assertEquals(NextPrayerWidget::class.java.name, update.component!!.className)
        assertArrayEquals(intArrayOf(5), update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS))

        // The provider named in the update redraws from the saved look: the first preset colour at
        // 80% opacity. (Robolectric hands a manifest broadcast to every receiver whose filter
        // matches, whatever its component, so it is delivered here as the system delivers it.)
        NextPrayerWidget().onReceive(app, update)
        // 204 is 80% of 255, so the expected colour is the first preset with alpha 204.
        val custom = ColorUtils.setAlphaComponent(WidgetBackgroundSettings.presetColors.first(), 204)
        // The redrawn custom colour is read from the container's background tint list default
        // colour.
        assertEquals(custom, widgetView(R.id.widgetContainer).backgroundTintList!!.defaultColor)
        // The billing stand-in answers unpaid: the lock shows instead of the prayer.
        assertEquals(View.VISIBLE, widgetView(R.id.lockImageView).visibility)
        assertEquals(View.INVISIBLE, widgetView(R.id.prayerNameTextView).visibility)
    }

    @Test
    fun aPaidUserSeesTheNextPrayerInsteadOfTheLock() {
        // Takes the app's own generated graph, so premium is granted on the service instance the
        // app holds rather than on a new one.
        val graph = BroadcastReceiverComponentManager.generatedComponent(app) as DependencyContainer
        // grantPremium is a suspend call, so it runs blocking before the redraw.
        runBlocking { (graph.premiumUpgradeService.get() as PremiumUpgradeServiceImpl).grantPremium() }

        // Built by hand with the same component and ids as the update the settings screen sends,
        // so this test needs no configure step.
        NextPrayerWidget().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .setComponent(ComponentName(app, NextPrayerWidget::class.java))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(5)))

        assertEquals(View.INVISIBLE, widgetView(R.id.lockImageView).visibility)
        val prayerName = widgetView(R.id.prayerNameTextView) as TextView
        assertEquals(View.VISIBLE, prayerName.visibility)
        // Which prayer is next depends on the clock, so the shown name only has to match one of
        // PrayerTimeHelper's names for the enum's kinds.
        assertTrue(PrayerKindEnum.entries.map { PrayerTimeHelper.getPrayerName(app, it) }.contains(prayerName.text.toString()))
        assertTrue((widgetView(R.id.prayerTimeTextView) as TextView).text.isNotBlank())
    }
}
