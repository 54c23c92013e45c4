package com.zenvavio.prayertime.database

import android.content.Context
import androidx.preference.PreferenceManager
import com.zenvavio.prayertime.model.AddedLocation

/** Saves Jakarta and makes it the chosen place, as the location picker stores it. */
fun selectJakarta(context: Context) {
    val dao = AddedLocationDao(DatabaseHelper.getInstance(context))
    dao.save(AddedLocation().apply {
        name = "Jakarta, Indonesia"; countryCode = "ID"; latitude = -6.2088; longitude = 106.8456; timezoneId = "Asia/Jakarta"
    })
    PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("selected_location", dao.list().last().id).commit()
}
