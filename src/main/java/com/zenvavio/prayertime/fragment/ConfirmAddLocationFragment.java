/*
 * Shows a location passed in by the host activity's intent and, when the save button is tapped,
 * stores it as an AddedLocation and returns to the added-location list. onCreateView inflates the
 * layout, copies the name, coordinates, offsets and country code from the intent extras into
 * fields, and wires the button. The click listener later reads those same fields, so it relies on
 * onCreateView having run first.
 */
package com.zenvavio.prayertime.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.activity.AddedLocationListActivity;
import com.zenvavio.prayertime.database.AddedLocationDao;
import com.zenvavio.prayertime.database.DatabaseHelper;
import com.zenvavio.prayertime.model.AddedLocation;

public class ConfirmAddLocationFragment extends Fragment {

    private TextView chosenLocationTextview;
    private Button saveLocationButton;

    private String locationName;
    private double latitude;
    private double longitude;
    private int timezoneOffset;
    private int dstOffset;
    private String countryCode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.prayer_time_confirm_add_location_fragment, container, false);
        chosenLocationTextview = view.findViewById(R.id.prayer_time_chosen_location_textview);
        saveLocationButton = view.findViewById(R.id.prayer_time_save_location_button);

        // Values come from the activity's intent rather than fragment arguments, so the host
        // activity must be started with these extras.
        Intent intent = getActivity().getIntent();
        locationName = intent.getStringExtra("location_name");
        // A missing numeric extra falls back to 0, so an absent latitude or longitude becomes 0.0
        // rather than failing; a missing string extra gives null.
        latitude = intent.getDoubleExtra("latitude", 0);
        longitude = intent.getDoubleExtra("longitude", 0);
        timezoneOffset = intent.getIntExtra("timezone_offset", 0);
        dstOffset = intent.getIntExtra("dst_offset", 0);
        countryCode = intent.getStringExtra("country_code");

        chosenLocationTextview.setText(locationName);
        saveLocationButton.setOnClickListener(saveLocationButtonOnClick);

        return view;
    }

    private View.OnClickListener saveLocationButtonOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AddedLocation addedLocation = new AddedLocation();
            addedLocation.setName(locationName);
            addedLocation.setLatitude(latitude);
            addedLocation.setLongitude(longitude);
            addedLocation.setTimezoneOffset(timezoneOffset);
            addedLocation.setDstOffset(dstOffset);
            addedLocation.setCountryCode(countryCode);

            DatabaseHelper databaseHelper = DatabaseHelper.getInstance(getActivity());
            AddedLocationDao addedLocationDao = new AddedLocationDao(databaseHelper);
            addedLocationDao.save(addedLocation);

            Toast.makeText(getActivity(), R.string.prayer_time_location_has_been_saved, Toast.LENGTH_LONG).show();
            Intent intent = new Intent(getActivity(), AddedLocationListActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an AddedLocationListActivity already in the task and
            // closes the activities above it, instead of stacking a second list.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    };
}
