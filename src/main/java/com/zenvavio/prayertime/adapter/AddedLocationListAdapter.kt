/*
 * Shows the saved locations as rows, each with its name, a checkbox marking the selected location,
 * a card that selects it when tapped and a button that deletes it. The selection is stored as a
 * Long id under "selected_location" in the default shared preferences, and 0 means nothing is
 * selected. Tapping a card writes that id and calls notifyDataSetChanged, so getView runs again
 * and reads the id afresh to tick the right checkbox. Deleting removes the location from the DAO
 * and from the adapter. Drawing the selected row also writes its country code under
 * "current_country_code".
 */
package com.zenvavio.prayertime.adapter

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.database.AddedLocationDao
import com.zenvavio.prayertime.databinding.PrayerTimeAddedLocationItemBinding
import com.zenvavio.prayertime.model.AddedLocation

/**
 * The context and list are force-unwrapped when passed to ArrayAdapter, so passing null for either
 * throws during construction.
 */
class AddedLocationListAdapter(context: Context?, locationList: List<AddedLocation>?,
                                 val addedLocationDao: AddedLocationDao) : ArrayAdapter<AddedLocation>(context!!, 0, locationList!!) {

    private val defaultSharedPreferences: SharedPreferences
    private val layoutInflater: LayoutInflater
    lateinit var viewBinding: PrayerTimeAddedLocationItemBinding


    init {
        this.defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        this.layoutInflater = LayoutInflater.from(context)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val currentView = convertView
                ?: layoutInflater.inflate(R.layout.prayer_time_added_location_item, parent, false)

        // This field is replaced on every getView call, so it only refers to the row that was
        // bound most recently.
        this.viewBinding = PrayerTimeAddedLocationItemBinding.bind(currentView)

        // The listener captures this row's position. After the id is stored, the refresh redraws
        // every row so the tick moves to the tapped one.
        currentView.findViewById<CardView>(R.id.addedLocationCardView)!!.setOnClickListener { view ->
            val addedLocation = getItem(position)!!
            val editor = defaultSharedPreferences.edit()
            editor.putLong("selected_location", addedLocation.id)
            editor.apply()
            notifyDataSetChanged()
        }

        viewBinding.deleteButton.setOnClickListener { view ->
            val addedLocation = getItem(position)
            // If the deleted location is the selected one, the selection resets to 0, which is the
            // same default the reads use.
            if (addedLocation != null && addedLocation.id == defaultSharedPreferences.getLong("selected_location", 0)) {
                val editor = defaultSharedPreferences.edit()
                editor.putLong("selected_location", 0)
                editor.apply()
            }
            // The location is deleted from the DAO first, then removed from the adapter's own
            // list, and then the list is refreshed.
            addedLocationDao.delete(addedLocation)
            remove(addedLocation)
            notifyDataSetChanged()
        }


        val location = getItem(position)!!
        val addedLocationNameTextView = currentView.findViewById<TextView>(R.id.prayer_time_added_location_name_textview)!!
        addedLocationNameTextView.text = location.name

        // The selection is read again on each draw, so a change made by a tap or a delete shows
        // after the refresh.
        val selectedLocation = PreferenceManager.getDefaultSharedPreferences(context).getLong("selected_location", 0)

        val currentLocationIsSelectedLocation = currentView.findViewById<CheckBox>(R.id.prayer_time_set_as_location_checkbox)!!
        // For example, if selected_location is 5 and this row's id is 5, the box is ticked and
        // this row's countryCode is saved. This write happens every time the selected row is
        // drawn, not only when it is tapped.
        if (selectedLocation == location.id) {
            currentLocationIsSelectedLocation.isChecked = true
            val sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(context).edit()
            sharedPreferencesEditor.putString("current_country_code", location.countryCode)
            sharedPreferencesEditor.apply()
        } else {
            currentLocationIsSelectedLocation.isChecked = false
        }
        return currentView
    }


}
