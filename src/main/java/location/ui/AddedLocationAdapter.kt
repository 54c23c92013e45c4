/*
 * Renders each saved location as a card row showing its name and a checkbox that is ticked when
 * the location's id equals the one stored under selected_location. Card and delete-button clicks
 * go to LocationClickListener, which edits the shared preferences and the list and then asks this
 * adapter to redraw. Drawing the selected row also writes its country code to
 * current_country_code.
 */
package location.ui

import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import app.support.AddedLocationDao
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.PrayerTimeAddedLocationItemBinding
import com.zenvavio.prayertime.model.AddedLocation

class AddedLocationAdapter(context: FragmentActivity?, list: ArrayList<AddedLocation>?, val addedLocationDao: AddedLocationDao) :
    ArrayAdapter<AddedLocation?>(context!!, 0, list) {

    /**
     * Rebound on every getView call, so it only refers to the row most recently drawn.
     */
    private lateinit var viewBinding: PrayerTimeAddedLocationItemBinding

    val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    val inflater: LayoutInflater = LayoutInflater.from(context)
    override fun getView(position: Int,
                         convertView: View?,
                         parent: ViewGroup): View {
        // if no data has been inflated, inflate the layout and bind the view
        var view = convertView
        // Recycled rows are reused as they are; only a null convertView is inflated.
        if (null == view) {
            view = inflater.inflate(R.layout.prayer_time_added_location_item, parent, false)
        }
        viewBinding = PrayerTimeAddedLocationItemBinding.bind(view!!)
        // Listeners are replaced on every bind so a recycled row acts on its current position:
        // task 0 selects the location, task 1 deletes it.
        view.findViewById<CardView>(R.id.addedLocationCardView)
                .setOnClickListener(LocationClickListener(this, position, 0))

        viewBinding.deleteButton.setOnClickListener(LocationClickListener(this, position, 1))
        val addedLocation = getItem(position)!!
        val locationName = view.findViewById<TextView>(R.id.prayer_time_added_location_name_textview)

        locationName.text = addedLocation.name

        val selectedLocationId = PreferenceManager.getDefaultSharedPreferences(context).getLong("selected_location", 0)
        val defaultLocationCheckbox = view.findViewById<CheckBox>(R.id.prayer_time_set_as_location_checkbox)
        if (selectedLocationId == addedLocation.locationId) {
            defaultLocationCheckbox.isChecked = true
            // This is a side effect of drawing: whichever row matches the selection stores its
            // country code.
            val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
            editor.putString("current_country_code", addedLocation.countryCode)
            editor.apply()
        } else {
            defaultLocationCheckbox.isChecked = false
        }
        return view
    }
}
