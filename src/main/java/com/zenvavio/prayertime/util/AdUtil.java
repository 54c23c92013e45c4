/*
 * Builds a plain ad request with no extras or targeting set.
 */
package com.zenvavio.prayertime.util;

import com.google.android.gms.ads.AdRequest;

public class AdUtil {


    public static AdRequest getAdRequest(){
        return new AdRequest.Builder().build();
    }

}
