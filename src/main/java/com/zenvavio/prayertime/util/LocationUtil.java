/*
 * Location helpers that turn coordinates into an Address through the platform Geocoder, falling
 * back to the app's own geocoding API. They also pick the newer of two fixes, check whether GPS or
 * network location is on, and match a place name against Dubai. Address lookup blocks the calling
 * thread on both paths, so it belongs off the main thread.
 */
package com.zenvavio.prayertime.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.preference.PreferenceManager;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.api.ApiManager;
import com.zenvavio.prayertime.api.dto.LocationNameDto;

import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class LocationUtil {
    private static String TAG = "LocationUtil";

    /**
     * Uses the language preference (AUTO means the device locale) both for the Geocoder and as the
     * language sent to the API fallback. Any failure on the platform path, including a null result
     * list or a missing country code, lands in the catch and tries the API instead. If that also
     * fails, the result is null.
     */
    public static Address getAddress(Context context, double latitude, double longitude){
        String langCode = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.language_setting_key), "AUTO");
        Locale locale = Locale.getDefault();
        if(!langCode.equals("AUTO"))
            locale = new Locale(langCode);

        Timber.d("Get location name from Android device service");
        Geocoder geocoder = new Geocoder(context, locale);

        try {

            // Asks for up to five candidates, then takes, in list order, the first with a
            // locality, else the first with a sub-admin area, else the first with an admin area.
            List<Address> arrAddress = geocoder.getFromLocation(latitude, longitude, 5);

            for(Address address : arrAddress)
                if(address.getLocality() != null){
                    switchCityNameIfIndonesia(address);
                    return address;
                }

            for(Address address : arrAddress)
                if(address.getSubAdminArea() != null){
                    switchCityNameIfIndonesia(address);
                    return address;
                }

            for(Address address : arrAddress)
                if(address.getAdminArea() != null){
                    switchCityNameIfIndonesia(address);
                    return address;
                }

            // Thrown on purpose so that having no usable candidate takes the same fallback as a
            // Geocoder error.
            throw new Exception("Can't resolve location name");

        } catch (Exception ex) {

            Timber.d("Failed to get location from Android, trying from Acme");

            try {
                // blockingFirst waits for the first emission. The Address built here carries only
                // the city, country name and country code.
                LocationNameDto locDto = ApiManager.INSTANCE.getGeocoderApiService().getLocationName(latitude, longitude, langCode, Build.MANUFACTURER + " " + Build.MODEL).blockingFirst();

                Address address = new Address(Locale.getDefault());
                address.setLocality(locDto.getCityName());
                address.setCountryName(locDto.getCountryName());
                address.setCountryCode(locDto.getCountryCode());
                return address;
            } catch (Exception e) {
                Timber.e("Error " + e.getMessage());
                return null;
            }
        }
    }


    /**
     * For country code ID, swaps the locality and sub-admin area values. It runs inside
     * getAddress's try, so a null country code falls through to the API path.
     */
    private static void switchCityNameIfIndonesia(Address address){
        if(address.getCountryCode().equals("ID")){
            String tempAdminArea = address.getSubAdminArea();
            String tempLocality = address.getLocality();

            address.setLocality(tempAdminArea);
            address.setSubAdminArea(tempLocality);
        }
    }

    /**
     * Keeps whichever fix has the later timestamp. On a tie the current best is kept, and two
     * nulls give null.
     */
    public static Location getBetterLocation(Location newLocation, Location currentBestLocation) {
        if (currentBestLocation == null && newLocation != null) {
            // A new location is always better than no location
            return newLocation;
        }else if(currentBestLocation != null && newLocation == null){
            return currentBestLocation;
        }else if(currentBestLocation != null && newLocation != null){

            if(newLocation.getTime() > currentBestLocation.getTime()){
                return newLocation;
            }else{
                return  currentBestLocation;
            }
        }

        return null;

    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled;
        boolean network_enabled;

        // A provider check that throws counts as both providers being disabled.
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch(Exception ex) {
            return false;
        }

        return gps_enabled || network_enabled;

    }


    public static boolean isDubai(String locationName){
        // Only the Latin name is lowercased; the second literal must match exactly. A null name
        // throws.
        return (locationName.toLowerCase().contains("dubai") || locationName.contains("دُبي"));
    }

}
