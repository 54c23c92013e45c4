/*
 * Drives the home screen under Robolectric and checks which screens its floating menu, header
 * date, options menu, location picker and place search start. startHome can save and select a
 * place first, then fully sets up HomeActivity and keeps the controller, so tearDown can stop it.
 * Started intents are taken off the activity's shadow one at a time, so each click is asserted
 * before the next one. The second test starts with no place and goes through the permission sheet
 * and the picker. It then feeds back the search's result and checks that the menu and the title
 * picker return.
 */
package com.zenvavio.prayertime.scene.home.view

import com.zenvavio.idleMainLooperUntil
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.squareup.picasso.PicassoProvider
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.database.AddedLocationDao
import com.zenvavio.prayertime.database.DatabaseHelper
import com.zenvavio.prayertime.model.AddedLocation
import com.zenvavio.prayertime.scene.home.locationpermission.LocationPermissionBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.zenvavio.prayertime.manuallocation.SearchLocationActivity
import com.zenvavio.prayertime.manuallocation.SearchLocationFragment
import org.junit.After
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J14: the home's floating menu, header and options menu open their screens.
 */
@RunWith(RobolectricTestRunner::class)
class HomeNavigationTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * This stays null until startHome runs, so tearDown only stops a home that was actually built.
     */
    private var home: ActivityController<HomeActivity>? = null

    @After
    fun tearDown() {
        // Stopping the home ends its schedule and feed loops, which would run on into later tests.
        home?.pause()?.stop()?.destroy()
    }

    /**
     * The wait is given in seconds and passed on in milliseconds: the default of 10 becomes 10000.
     */
    private fun idleUntil(seconds: Int = 10, condition: () -> Boolean) {
        idleMainLooperUntil(seconds * 1000L, condition = condition)
    }

    private fun startHome(place: AddedLocation?): HomeActivity {
        // The device installs the library's context provider before the app starts.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // With a null place nothing is saved or selected, so the home starts with no chosen place.
        // The second test depends on this.
        place?.let(::select)
        // setup() takes the activity through create, start, resume and visible, so its views and
        // menu exist when the test clicks them.
        return Robolectric.buildActivity(HomeActivity::class.java).also { home = it }.setup().get()
    }

    /** Saves and selects the place, as the place search does. */
    private fun select(place: AddedLocation) {
        val dao = AddedLocationDao(DatabaseHelper.getInstance(context))
        dao.save(place)
        // The saved row is assumed to be the last one dao.list() returns. Its id is stored under
        // "selected_location", the key the picker test also checks.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong("selected_location", dao.list().last().id).commit()
    }

    private fun jakarta() = AddedLocation().apply {
        name = "Jakarta, Indonesia"; countryCode = "ID"
        latitude = -6.2088; longitude = 106.8456; timezoneId = "Asia/Jakarta"
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call yields the activity started
     * since the last read, or null if none was.
     */
    private fun startedClass(activity: HomeActivity): String? =
        shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun menuAndHeaderOpenTheirScreens() {
        val activity = startHome(jakarta())

        // There is no idling between these clicks and their asserts, so each click must start its
        // activity straight away.
        activity.findViewById<View>(R.id.floatingMenuQibla)!!.performClick()
        assertEquals("com.zenvavio.prayertime.activity.QiblaActivity", startedClass(activity))
        activity.findViewById<View>(R.id.floatingMenuHijri)!!.performClick()
        assertEquals("com.zenvavio.prayertime.scene.calendar.CalendarActivity", startedClass(activity))
        activity.findViewById<View>(R.id.todayDateLayout)!!.performClick()
        assertEquals("com.zenvavio.prayertime.scene.calendar.CalendarActivity", startedClass(activity))
        activity.findViewById<View>(R.id.floatingMenuQuran)!!.performClick()
        assertEquals("com.zenvavio.quran.scene.home.QuranHomeActivity", startedClass(activity))

        // The settings screen is started for a result, and its request code is checked along with
        // its class.
        shadowOf(activity).clickMenuItem(R.id.settings_menuitem)
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.zenvavio.prayertime.settings.SettingsActivity", settings.intent.component!!.className)
        assertEquals(9567, settings.requestCode)
        shadowOf(activity).clickMenuItem(R.id.action_sign_in)
        assertEquals("com.zenvavio.quran.scene.signin.SignInActivity", startedClass(activity))
        shadowOf(activity).clickMenuItem(R.id.rate_app_menuitem)
        val rate = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals("market://details?id=com.zenvavio.prayertime", rate.dataString)
        shadowOf(activity).clickMenuItem(R.id.manual_location_menuitem)
        // The picker sheet is added asynchronously, so the test waits until its tag can be found.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("LocationPickerBottomSheet") != null }
        // The picker's "add location" opens the place search (J7) for a result.
        val picker = activity.supportFragmentManager.findFragmentByTag("LocationPickerBottomSheet")!!
        picker.requireView().findViewById<View>(R.id.addLocationButton)!!.performClick()
        val search = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.zenvavio.prayertime.manuallocation.SearchLocationActivity", search.intent.component!!.className)
        assertEquals(4674, search.requestCode)
        // The search activity is built from the exact intent the picker sent. This shows that the
        // intent alone is enough to put SearchLocationFragment into fragment_holder.
        val searchActivity = Robolectric.buildActivity(SearchLocationActivity::class.java, search.intent).setup().get()
        assertTrue(searchActivity.supportFragmentManager.findFragmentById(R.id.fragment_holder) is SearchLocationFragment)
    }

    @Test
    fun placeChosenPastThePermissionMessageBringsBackTheMenuAndTitlePicker() {
        // No place is selected here, so the home takes the no-location path and shows the
        // permission sheet.
        val activity = startHome(null)
        val fragments = activity.supportFragmentManager
        // J6: with no location permission the sheet asks; "Set location manually" leaves the
        // permission message, with no menu, and opens the picker, whose "add location" opens the
        // search.
        idleUntil { fragments.fragments.any { it is LocationPermissionBottomSheetFragment } }
        // single() fails if more than one permission sheet was added.
        fragments.fragments.filterIsInstance<LocationPermissionBottomSheetFragment>().single()
            .requireView().findViewById<View>(R.id.buttonManualLocation)!!.performClick()
        idleUntil { fragments.findFragmentByTag("LocationPickerBottomSheet") != null }
        val menu = activity.viewBinding.homeLayout.toolbar.menu
        // While the permission message is showing, the toolbar menu has no items.
        assertEquals(0, menu.size())
        fragments.findFragmentByTag("LocationPickerBottomSheet")!!.requireView()
            .findViewById<View>(R.id.addLocationButton)!!.performClick()
        val search = shadowOf(activity).nextStartedActivityForResult
        // The picker closes after its add button is tapped. The test waits for this before sending
        // the search result.
        idleUntil { fragments.findFragmentByTag("LocationPickerBottomSheet") == null }

        // The search picks Jakarta and returns: the same home shows its menu and a title that
        // opens the picker again.
        select(jakarta())
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, Intent())
        val title = activity.viewBinding.homeLayout.headerLayout.singleLineLocationNameTextView
        // The title and the menu are checked together because they may not update in the same
        // looper step.
        idleUntil { title.text.startsWith("Jakarta") && menu.size() > 0 }
        assertTrue(menu.findItem(R.id.settings_menuitem)!!.isVisible)
        // The header title is the second way into the picker, after the options menu item.
        title.performClick()
        idleUntil { fragments.findFragmentByTag("LocationPickerBottomSheet") != null }
        assertTrue(fragments.findFragmentByTag("LocationPickerBottomSheet") != null)
    }
}
