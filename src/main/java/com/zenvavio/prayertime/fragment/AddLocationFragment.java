/*
 * Shows a confirmation screen for a chosen location. When its view is built, it reads the
 * location's name, coordinates, offsets and country code from the hosting activity's intent. It
 * stores them in public fields, shows the name, and attaches a save listener that was created once
 * with this fragment as its argument.
 */
package com.zenvavio.prayertime.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.l0_2;

import com.zenvavio.prayertime.R;

public class AddLocationFragment extends l0_2 {

    public TextView locationTextView;
    public Button saveButton;

    /**
     * Built once per fragment instance, so every recreated view gets the same listener object.
     */
    public final com.google.android.material.datepicker.j_2 saveClickListener = new com.google.android.material.datepicker.j_2(this, 1);
    public double latitude;
    public double longitude;
    public int timezoneOffset;
    public int dstOffset;
    public String countryCode;
    public String locationName;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.prayer_time_confirm_add_location_fragment, container, false);
        locationTextView = view.findViewById(R.id.prayer_time_chosen_location_textview);
        saveButton = view.findViewById(R.id.prayer_time_save_location_button);

        // Receive arguments
        Intent activityIntent = getActivity().getIntent();
        // Values come from the activity's intent, not fragment arguments: missing numeric extras
        // fall back to 0 and missing strings are null, so an intent without dst_offset leaves
        // dstOffset at 0.
        locationName = activityIntent.getStringExtra("location_name");
        latitude = activityIntent.getDoubleExtra("latitude", 0.0);
        longitude = activityIntent.getDoubleExtra("longitude", 0.0);
        timezoneOffset = activityIntent.getIntExtra("timezone_offset", 0);
        dstOffset = activityIntent.getIntExtra("dst_offset", 0);
        countryCode = activityIntent.getStringExtra("country_code");

        // Set UI
        locationTextView.setText(locationName);
        saveButton.setOnClickListener(saveClickListener);
        return view;
    }
}
