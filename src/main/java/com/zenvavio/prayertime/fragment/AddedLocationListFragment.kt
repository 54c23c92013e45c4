package com.zenvavio.prayertime.fragment

import adapters.LocationListAdapter
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.n2_2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.model.AddedLocation
import app.work.model.LocationDao
import app.adapter.SwitchAdapter
import calendar.ui.DispatchClickListener
import app.settings.DatabaseProvider

/**
 * Lists added locations; tapping one selects it, and a context menu deletes it.
 */
class AddedLocationListFragment : n2_2() {
    private var adapter: LocationListAdapter? = null
    private var locationRepository: LocationDao? = null
    private var preferences: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val db = DatabaseProvider.getInstance(activity)
        locationRepository = LocationDao(db)
        setHasOptionsMenu(true)
        // Uses the same default preferences and "selected_location" key that QiblaFragment reads.
        preferences = PreferenceManager.getDefaultSharedPreferences(activity)
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        val menuInflater = requireActivity().menuInflater
        // makes sure the list view exists before comparing against it
        j()
        if (v == e) {
            menuInflater.inflate(R.menu.added_location_item_context_menu, menu)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            R.layout.prayer_time_added_location_list_fragment,
            container, false
        )
        val fab = rootView.findViewById<View>(R.id.add_new_location_button) as FloatingActionButton
        fab.setOnClickListener(DispatchClickListener(this, 1))
        return rootView
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val info = item.menuInfo as AdapterView.AdapterContextMenuInfo?
        if (item.itemId == R.id.delete_location_menuitem) {
            val locationToBeDeleted = adapter!!.getItem(info!!.position) as AddedLocation?
            val id = locationToBeDeleted!!.id
            // Deleting the selected location resets the key to 0, so readers fall back to the
            // cached last location instead of looking up a removed id.
            val selectedId: Long = preferences!!.getLong("selected_location", 0)
            if (id == selectedId) {
                val editor: SharedPreferences.Editor = preferences!!.edit()
                editor.putLong("selected_location", 0)
                editor.apply()
            }
            // Deleted only after the selection is cleared, so preferences never point at a row
            // that is already gone.
            locationRepository!!.delete(locationToBeDeleted)
            locationRepository!!.getAll()
            l(adapter)
            return true
        }
        return super.onContextItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        j()
        val locations = locationRepository!!.getAll()
        val adapter = LocationListAdapter(activity, locations, locationRepository!!)
        this.adapter = adapter
        l(adapter)
        val emptyText = getString(R.string.prayer_time_no_location_list)
        val emptyTextView = requireView().findViewById<View>(android.R.id.empty) as TextView
        emptyTextView.text = emptyText
        j()
        registerForContextMenu(e)
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById<View>(android.R.id.list), SwitchAdapter(7))
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById<View>(R.id.add_new_location_button), SwitchAdapter(8))
    }

    /**
     * Storing the tapped id makes it the selected location; apply writes to disk later, but the
     * new value is visible in memory at once.
     */
    override fun k(l: ListView, v: View, position: Int) {
        val location = adapter!!.getItem(position) as AddedLocation?
        val editor = preferences!!.edit()
        editor.putLong("selected_location", location!!.id)
        editor.apply()
        // Redraws the rows after the selection changes.
        adapter!!.notifyDataSetChanged()
    }
}
