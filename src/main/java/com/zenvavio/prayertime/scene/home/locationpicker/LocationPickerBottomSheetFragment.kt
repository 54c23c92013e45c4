/*
 * Shows a bottom sheet that lists saved locations from AddedLocationDao below an
 * automatic-location row, and stores the pick in default shared preferences under
 * "selected_location", where 0 means automatic. onCreate sets up the DAO and preferences,
 * onCreateView inflates the binding, and onViewCreated wires the clicks and calls
 * refreshLocations. refreshLocations builds one LocationPickerItem per location, with
 * selectLocation and deleteLocation as its callbacks. Each click path clears listener before
 * calling it, so the onDismiss that follows delivers nothing more. A plain dismiss reports
 * DISMISSED, or AUTOMATIC_LOCATION if the selected location was deleted first. listener must be
 * set before onCreate runs, or the sheet closes at once.
 */
package com.zenvavio.prayertime.scene.home.locationpicker

import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.database.AddedLocationDao
import com.zenvavio.prayertime.database.DatabaseHelper
import com.zenvavio.prayertime.databinding.BottomSheetLocationPickerBinding
import com.zenvavio.prayertime.model.AddedLocation
import com.xwray.groupie.GroupieAdapter

/**
 * Bottom sheet for choosing the location source. The handler in listener receives at most one
 * Choice per sheet, whichever path closes it.
 */
class LocationPickerBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * DISMISSED is reported when the sheet closes without a pick and the stored selection is
     * unchanged.
     */
    enum class Choice {
        AUTOMATIC_LOCATION, SAVED_LOCATION, ADD_LOCATION, DISMISSED
    }

    /**
     * Both lateinit fields are assigned in onCreate, so they can be used only after it has run.
     */
    private lateinit var addedLocationDao: AddedLocationDao
    private lateinit var preferences: SharedPreferences
    var listener: ((Choice) -> Unit)? = null

    /**
     * Holds the binding only between onCreateView and onDestroyView, so the fragment keeps no
     * views after they are destroyed.
     */
    private var binding2: BottomSheetLocationPickerBinding? = null
    private val adapter = GroupieAdapter()
    /**
     * Set only by deleteLocation when the deleted row was the selected one, because the stored
     * selection has then fallen back to 0.
     */
    private var useAutomaticLocation = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a handler nobody receives the choice, so the sheet closes itself
        if (listener == null) {
            dismissAllowingStateLoss()
        }
        addedLocationDao = AddedLocationDao(DatabaseHelper.getInstance(requireContext()))
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding2 = BottomSheetLocationPickerBinding.inflate(inflater,
            container, false)
        this.binding2 = binding2

        return binding2.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding2 = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Also runs after a row or button click, but by then listener is null, so only the earlier
        // choice is delivered.
        val choice = if (useAutomaticLocation) Choice.AUTOMATIC_LOCATION else Choice.DISMISSED
        listener?.also {
            listener = null
            it.invoke(choice)
        }
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // skipCollapsed makes a drag down from the expanded state hide the sheet instead of
            // stopping at the peek height.
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding2!!.automaticLocationRow.apply {
            refreshIcon.setImageResource(R.drawable.ic_refresh_location)
            titleView.setText(R.string.auto_location)
            deleteButton.isVisible = false
            root.setOnClickListener {
                // Zero is the automatic-location id, and refreshLocations also reads a missing key
                // as 0.
                preferences.edit().putLong("selected_location", 0L).apply()
                listener?.also {
                    listener = null
                    it.invoke(Choice.AUTOMATIC_LOCATION)
                }
                // dismiss triggers onDismiss, which finds listener already null and reports
                // nothing further.
                dismiss()
            }
        }

        binding2!!.locationRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualified name is needed because, inside apply, a plain adapter would mean the
            // RecyclerView's own property.
            adapter = this@LocationPickerBottomSheetFragment.adapter
        }

        binding2!!.addLocationButton.setOnClickListener {
            listener?.also {
                listener = null
                it.invoke(Choice.ADD_LOCATION)
            }
            dismiss()
        }

        refreshLocations()
    }

    private fun refreshLocations() {
        // For example, a stored 0 checks the automatic row and leaves every item unchecked, while
        // a stored 7 checks only the item whose id is 7.
        val currentLocationId = preferences.getLong("selected_location", 0L)
        val locations = addedLocationDao.list()
        val useAutoLocation = currentLocationId == 0L
        binding2!!.apply {
            automaticLocationRow.apply {
                checkIcon.isVisible = useAutoLocation
                root.isSelected = useAutoLocation
            }
        }
        // update diffs the new items against the current ones by item id and hasSameContentAs, so
        // only changed rows rebind.
        adapter.update(locations.map {
            LocationPickerItem(it,
                it.id == currentLocationId,
                ::selectLocation,
                ::deleteLocation)
        })
        // The empty text appears when there are no saved locations, and the automatic row stays
        // visible either way.
        binding2!!.emptyTextView.isVisible = locations.isEmpty()
    }

    private fun selectLocation(location: AddedLocation) {
        // The country code is saved with the id, so readers of current_country_code follow the new
        // selection.
        preferences.edit()
            .putLong("selected_location", location.id)
            .putString("current_country_code", location.countryCode)
            .apply()
        listener?.also {
            listener = null
            it.invoke(Choice.SAVED_LOCATION)
        }
        dismiss()
    }

    private fun deleteLocation(location: AddedLocation) {
        // For example, if id 5 is selected and location 5 is deleted, the preference becomes 0 and
        // the flag is set, so the refresh checks the automatic row.
        if (location.id == preferences.getLong("selected_location", 0L)) {
            preferences.edit().putLong("selected_location", 0L).apply()
            useAutomaticLocation = true
        }

        // The list is rebuilt from the DAO after the delete, so the row disappears while the sheet
        // stays open.
        addedLocationDao.delete(location)
        refreshLocations()
    }
}
