/*
 * Reverse-geocodes a latitude and longitude on its own thread and posts the result to a Handler as
 * a Message. The Message's Bundle holds location_name and country_code. The name is the most
 * specific of locality, sub-admin area and admin area that is present, with the country name as a
 * fallback. Both keys are still sent, as null, when no address is found.
 */
package com.zenvavio.prayertime.service;

import android.content.Context;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zenvavio.prayertime.util.LocationUtil;

import java.util.Locale;

public class GetLocationNameThread extends Thread {
    private Context context;

    private Handler handler;
    private double latitude, longitude;

    public GetLocationNameThread(Context context, Handler handler, double latitude, double longitude) {
        this.context = context;
        this.handler = handler;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void run() {
        Address addresses = LocationUtil.getAddress(context, latitude, longitude);

        String locationName = null;
        String countryCode = null;
        if (addresses != null) {
            String district = addresses.getLocality();
            if (district == null) {
                district = addresses.getSubAdminArea();
            }
            if (district == null) {
                district = addresses.getAdminArea();
            }
            String country = addresses.getCountryName();
            // When both a district and a country exist, only the district goes into the name,
            // because the format string uses just its first argument.
            if (district != null && country != null) {
                locationName = String.format(Locale.getDefault(), "%1$s", district);
            } else if (district != null) {
                locationName = district;
            } else if (country != null) {
                locationName = country;
            }

            countryCode = addresses.getCountryCode();
        }

        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("location_name", locationName);
        data.putString("country_code", countryCode);
        msg.setData(data);

        handler.sendMessage(msg);
    }
}
