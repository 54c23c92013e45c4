/*
 * Resolves a place name into a Location, a country code and timezone details by chaining three
 * asynchronous steps. GeocodeAsyncTask turns the name into coordinates, GetCountryCodeAsyncTask
 * finds the country code, and GetTimezoneAsyncTask returns the offsets and zone id. Each step's
 * listener starts the next, and the location and countryCode fields carry results between
 * callbacks. A failure at any step goes straight to the caller's onError and ends the chain, and
 * only the last step calls onResultFetched.
 */
package com.zenvavio.prayertime.service;

import android.content.Context;
import android.location.Location;

public class GetLocationDetailWrapper {
    private ResultListener resultListener;

    private GeocodeAsyncTask.GeocodeResultListener geocodeResultListener = new GeocodeAsyncTask.GeocodeResultListener() {
        @Override
        public void onResultFetched(double latitude, double longitude) {
            // The Location is built by hand from the geocoded coordinates, and the same object is
            // passed to both later steps and to the final result.
            location = new Location("provider");
            location.setLatitude(latitude);
            location.setLongitude(longitude);

            new GetCountryCodeAsyncTask(context, getCountryCodeResultListener).execute(location);
        }

        @Override
        public void onError() {
            resultListener.onError();
        }
    };

    private GetCountryCodeAsyncTask.ResultListener getCountryCodeResultListener = new GetCountryCodeAsyncTask.ResultListener() {
        @Override
        public void onResultFetched(String countryCode) {
            // Kept in a field because only the timezone step's callback has everything needed for
            // the final result.
            GetLocationDetailWrapper.this.countryCode = countryCode;

            new GetTimezoneAsyncTask(getTimezoneResultListener).execute(location);
        }

        @Override
        public void onError() {
            resultListener.onError();
        }
    };

    private GetTimezoneAsyncTask.ResultListener getTimezoneResultListener = new GetTimezoneAsyncTask.ResultListener() {
        @Override
        public void onResultFetched(int timeZone, int dst, String timezoneId) {
            resultListener.onResultFetched(location, countryCode, timeZone, dst, timezoneId);
        }

        @Override
        public void onError() {
            resultListener.onError();
        }
    };

    private String countryCode;
    private Location location;
    private final Context context;

    public GetLocationDetailWrapper(Context context, ResultListener resultListener) {
        this.resultListener = resultListener;
        this.context = context;
    }

    public void doGetLocationDetail(String channeledLocationName) {
        new GeocodeAsyncTask(geocodeResultListener).execute(channeledLocationName);
    }

    public interface ResultListener {
        void onResultFetched(Location location, String countryCode, int timeZone, int dst, String timezoneId);
        void onError();
    }
}
