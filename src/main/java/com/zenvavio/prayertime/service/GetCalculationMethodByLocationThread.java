/*
 * Looks up an address for a location and reports the resulting prayer time calculation method back
 * through a Handler. run maps the address's country code to a method and sends one Message. Its
 * data bundle carries the keys "calc_method" and "country_code", which the handler reads on its
 * own thread. start() runs this on a separate thread, while calling run() directly would do the
 * lookup on the caller's thread.
 */
package com.zenvavio.prayertime.service;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zenvavio.prayertime.model.CalculationMethodEnum;
import com.zenvavio.prayertime.util.LocationUtil;
import com.zenvavio.prayertime.util.PrayerTimeUtil;

public class GetCalculationMethodByLocationThread extends Thread {

    private Location location;
    private Handler handler;
    private Context context;

    public GetCalculationMethodByLocationThread(Context context, Location location, Handler handler){
        this.location = location;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void run() {

        Address address = LocationUtil.getAddress(context, location.getLatitude(), location.getLongitude());
        String countryCode = null;

        if(address != null){
            countryCode = address.getCountryCode();
        }

        Log.d("prayertime", "COUNTRY CODE "+countryCode);
        // IMS is the fallback when no address or country code is found.
        CalculationMethodEnum calculationMethodEnum = CalculationMethodEnum.IMS;
        if(countryCode != null){
            calculationMethodEnum = PrayerTimeUtil.getCalcMethodByCountry(countryCode);
        } else {
            // An empty string replaces null, so the bundle never carries a null country_code.
            countryCode = "";
        }

        Message message = new Message();
        Bundle data = new Bundle();
        Log.d("prayertime", "CALC METHOD AUTO "+calculationMethodEnum.getValue());
        data.putString("calc_method", calculationMethodEnum.getValue());
        data.putString("country_code", countryCode);
        message.setData(data);
        // The message has no what code, so a receiver can recognise it only by its bundle keys.
        handler.sendMessage(message);
    }

}
