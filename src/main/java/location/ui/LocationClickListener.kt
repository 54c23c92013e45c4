/*
 * Handles taps on an added-location row. Selecting stores the location id in the adapter's
 * preferences. Deleting removes the location from the database and the adapter, and first clears
 * the selection if it pointed at that location.
 */
package location.ui

import android.view.View
import com.zenvavio.prayertime.model.AddedLocation

class LocationClickListener(val adapter: AddedLocationAdapter, val position: Int, val task: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // task 0 selects the clicked location, any other task deletes it
        when (task) {
            0 -> {
                val location = adapter.getItem(position) as AddedLocation
                val editor = adapter.preferences.edit()
                editor.putLong("selected_location", location.locationId)
                editor.apply()
                // Redraws so every row checks its checkbox against the new selected_location.
                adapter.notifyDataSetChanged()
            }
            else -> {
//         if deleted location is the current selected location , the selected location should be reset.
                val location = adapter.getItem(position) as AddedLocation?
                val preferences = adapter.preferences
                if (location != null && location.locationId == preferences.getLong("selected_location", 0)) {
                    val editor = preferences.edit()
                    // Resets to the default value so the removed id is no longer stored as
                    // selected.
                    editor.putLong("selected_location", 0)
                    editor.apply()
                }
                // The location is removed from the database before the adapter list, and the
                // adapter then redraws the remaining rows.
                adapter.addedLocationDao.delete(location)
                adapter.remove(location)
                adapter.notifyDataSetChanged()
            }
        }
    }

}
