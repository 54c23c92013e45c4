/*
 * Keeps the Context it is given at construction, and getSelectedLocation returns null on every
 * call, so callers must handle a null location.
 */
package com.zenvavio.prayertime.manuallocation;

import android.content.Context;

import com.zenvavio.prayertime.model.AddedLocation;

public class ManualLocationService {
    private Context context;

    public ManualLocationService(Context context) {
        this.context = context;
    }

    public AddedLocation getSelectedLocation() {
        return null;
    }
}
