/*
 * Lists the saved locations from AddedLocationDao and keeps the "selected_location" preference in
 * step with the user's actions. onCreate must run first: it creates the DAO and the preferences
 * that onViewCreated, the click handler and the context menu all use with !!. Tapping a row stores
 * its id as the selected location. The context menu's delete item removes a row and resets the
 * selection to 0 when that row was the selected one. The floating button opens
 * SearchLocationActivity.
 */
package com.zenvavio.prayertime.fragment

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.ListFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.manuallocation.SearchLocationActivity
import com.zenvavio.prayertime.adapter.AddedLocationListAdapter
import com.zenvavio.prayertime.database.AddedLocationDao
import com.zenvavio.prayertime.database.DatabaseHelper
import com.zenvavio.prayertime.model.AddedLocation

class AddedLocationListFragment : ListFragment() {
    private var adapter: AddedLocationListAdapter? = null
    private var locationRepository: AddedLocationDao? = null
    private var preferences: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val db = DatabaseHelper.getInstance(activity)
        locationRepository = AddedLocationDao(db)
        setHasOptionsMenu(true)
        preferences = PreferenceManager.getDefaultSharedPreferences(activity)
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        val menuInflater = requireActivity().menuInflater
        // makes sure the list view exists before comparing against it
        if (v == listView) {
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
        fab.setOnClickListener { startActivity(Intent(activity, SearchLocationActivity::class.java)) }
        return rootView
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val info = item.menuInfo as AdapterView.AdapterContextMenuInfo?
        if (item.itemId == R.id.delete_location_menuitem) {
            val locationToBeDeleted = adapter!!.getItem(info!!.position) as AddedLocation?
            val id = locationToBeDeleted!!.id
            // 0 means no location is selected. It is both the default read here and the value
            // written back when the selected row is deleted.
            val selectedId: Long = preferences!!.getLong("selected_location", 0)
            if (id == selectedId) {
                val editor: SharedPreferences.Editor = preferences!!.edit()
                editor.putLong("selected_location", 0)
                editor.apply()
            }
            // The row is deleted only after the preference has been reset, so the preference never
            // points at the removed id once this handler returns.
            locationRepository!!.delete(locationToBeDeleted)
            locationRepository!!.list()
            listAdapter = adapter
            return true
        }
        return super.onContextItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val locations = locationRepository!!.list()
        // The adapter is kept in a field so that onListItemClick and onContextItemSelected can
        // look up rows by position.
        val adapter = AddedLocationListAdapter(activity, locations, locationRepository!!)
        this.adapter = adapter
        listAdapter = adapter
        val emptyText = getString(R.string.prayer_time_no_location_list)
        val emptyTextView = requireView().findViewById<View>(android.R.id.empty) as TextView
        emptyTextView.text = emptyText
        // Registering the list lets onCreateContextMenu inflate the delete menu on a long press.
        registerForContextMenu(listView)
        // The bottom padding is the navigation-bar inset plus 180 px. For example, a 48 px bar
        // gives 228, so the last row can scroll clear of the bar and the floating button.
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById<View>(android.R.id.list)!!) { v, insets ->
            val insetValues = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Padding is recomputed from the inset on each dispatch rather than added to the
            // current padding.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insetValues.bottom + 180)
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById<View>(R.id.add_new_location_button)!!) { v, insets ->
            val insetValues = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val marginParams = v.layoutParams as ViewGroup.MarginLayoutParams
            // The button's bottom margin is the navigation-bar inset plus 30 px, which keeps it
            // above the bar.
            marginParams.bottomMargin = insetValues.bottom + 30
            v.layoutParams = marginParams
            insets
        }
    }

    /**
     * A tap only writes the row's id to the preference. notifyDataSetChanged redraws the rows so
     * the adapter can reflect the new selection.
     */
    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        val location = adapter!!.getItem(position) as AddedLocation?
        val editor = preferences!!.edit()
        editor.putLong("selected_location", location!!.id)
        editor.apply()
        adapter!!.notifyDataSetChanged()
    }
}
