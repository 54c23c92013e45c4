/*
 * Drives the location search screen end to end against a local backend. A fragment is hosted in a
 * bare AppCompatActivity, a query is typed, and the single result is clicked. The test then checks
 * that the activity finishes with RESULT_OK and that the place was stored and made the selected
 * location. Results come back asynchronously, so each step waits by polling while the main looper
 * runs.
 */
package com.zenvavio.prayertime.manuallocation

import com.zenvavio.idleMainLooperUntil
import android.app.Activity
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import backend.LocalBackendServer
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.api.ApiManager
import com.zenvavio.prayertime.database.AddedLocationDao
import com.zenvavio.prayertime.database.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchLocationFragmentTest {

    /**
     * Polls the condition while idling the main looper, pausing 50 ms between checks and giving up
     * after 10 s.
     */
    private fun waitFor(condition: () -> Boolean) {
        idleMainLooperUntil(10_000, pauseMillis = 50, condition = condition)
    }

    @Test
    fun typedPlaceIsFoundSavedAndSelected() {
        // the app reaches its backend at ApiManager.baseUrl, this machine's port 8080
        val server = LocalBackendServer(8080).start()
        try {
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
                // An AppCompat theme is set before setup so the activity's views can be created.
                it.get().setTheme(R.style.AppTheme3)
            }.setup().get()
            val fragment = SearchLocationFragment()
            // commitNow attaches the fragment synchronously, so requireView works on the next
            // line.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

            fragment.requireView().findViewById<EditText>(R.id.prayer_time_location_search_edittext)!!.setText("cair")
            waitFor { fragment.results.isNotEmpty() }
            assertEquals("Cairo, Egypt", (fragment.results.single() as LocationSearchResult).result)

            val list = fragment.requireView().findViewById<ListView>(R.id.prayer_time_location_search_result_listview)!!
            list.performItemClick(null, 0, 0)
            waitFor { activity.isFinishing }

            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            // the database helper is one per process: other tests' places may be there too
            val selected = PreferenceManager.getDefaultSharedPreferences(activity).getLong("selected_location", 0L)
            // single with a predicate throws unless exactly one saved row has the selected id.
            val saved = AddedLocationDao(DatabaseHelper.getInstance(activity)).list().single { it.id == selected }
            assertEquals("Africa/Cairo", saved.timezoneId)
        } finally {
            server.stop()
        }
    }
}
