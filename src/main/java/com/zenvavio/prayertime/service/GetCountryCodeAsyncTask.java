/*
 * Finds the country code of a location on a background thread and reports it on the main thread
 * through ResultListener. doInBackground geocodes the first Location given to execute and sets
 * error when no address comes back. onPostExecute then uses that flag to pick onResultFetched or
 * onError.
 */
package com.zenvavio.prayertime.service;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.os.AsyncTask;

import com.zenvavio.prayertime.util.LocationUtil;

public class GetCountryCodeAsyncTask extends AsyncTask<Location, Boolean, String> {
    private Context context;

    private ResultListener resultListener;
    private boolean error = false;

    public GetCountryCodeAsyncTask(Context context, ResultListener resultListener) {
        this.resultListener = resultListener;
        this.context = context;
    }

    @Override
    protected String doInBackground(Location... locations) {
        Address addresses = LocationUtil.getAddress(context, locations[0].getLatitude(), locations[0].getLongitude());
        if (addresses != null) {
            return addresses.getCountryCode();
        } else {
            error = true;
            return null;
        }
    }

    @Override
    protected void onPostExecute(String countryCode) {
        // The flag decides the branch, not the returned value. An address that has no country code
        // still reaches onResultFetched, with null.
        if (!error) {
            resultListener.onResultFetched(countryCode);
        } else {
            resultListener.onError();
        }
    }

    public interface ResultListener {
        void onResultFetched(String countryCode);
        void onError();
    }
}
