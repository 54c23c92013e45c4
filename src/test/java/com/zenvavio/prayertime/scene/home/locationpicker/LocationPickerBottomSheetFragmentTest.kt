/*
 * Checks that tapping the first row of the location picker sheet, with one saved place, reports
 * exactly one SAVED_LOCATION choice to the listener and stores that place's id and country code in
 * the default shared preferences. The place is saved before the sheet is shown, so the sheet's
 * list is built from it. The main looper is idled after showing the sheet and again after the
 * click, so the fragment transaction and the click's work finish before the asserts run.
 */
package com.zenvavio.prayertime.scene.home.locationpicker

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.database.AddedLocationDao
import com.zenvavio.prayertime.database.DatabaseHelper
import com.zenvavio.prayertime.model.AddedLocation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationPickerBottomSheetFragmentTest {

    @Test
    fun pickingASavedLocationSelectsItAndReportsTheChoiceOnce() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            // The theme is set on the activity before setup, so it is in place when the activity
            // is created and its views are inflated.
            it.get().setTheme(R.style.AppTheme3)
        }.setup().get()
        val dao = AddedLocationDao(DatabaseHelper.getInstance(activity))
        dao.save(AddedLocation().apply {
            name = "Cairo, Egypt"
            countryCode = "EG"
            latitude = 30.0444
            longitude = 31.2357
            timezoneId = "Africa/Cairo"
        })
        // Every callback is recorded, so comparing against a one-element list fails both when no
        // choice is reported and when it is reported twice.
        val choices = mutableListOf<LocationPickerBottomSheetFragment.Choice>()
        val sheet = LocationPickerBottomSheetFragment()
        sheet.listener = { choices.add(it) }
        sheet.show(activity.supportFragmentManager, "LocationPickerBottomSheet")
        shadowOf(Looper.getMainLooper()).idle()

        val list = sheet.requireView().findViewById<RecyclerView>(R.id.locationRecyclerView)!!
        // A RecyclerView makes no view holders until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition(0) returns null and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(LocationPickerBottomSheetFragment.Choice.SAVED_LOCATION), choices)
        // single() fails unless the table holds exactly one row, so picking the place must not
        // save a second copy of it.
        val saved = dao.list().single()
        // With a default of 0L, a missing key fails this assert unless the saved id happens to be
        // 0.
        assertEquals(saved.id, PreferenceManager.getDefaultSharedPreferences(activity).getLong("selected_location", 0L))
        assertEquals("EG", PreferenceManager.getDefaultSharedPreferences(activity).getString("current_country_code", null))
    }
}
