/*
 * onItemClick reads the tapped row from the fragment's results and shows a progress dialog. It
 * then chains the place-detail request into a time-zone request for the detail's coordinates and
 * builds an AddedLocation from both. The chain runs on the io scheduler and reports on the main
 * thread to onLocationLoaded or onLocationFailed. Each of these dismisses the dialog. The listener
 * shares the fragment's progressDialog and disposables, so disposing those stops a pending result
 * from reaching the activity.
 */
package com.zenvavio.prayertime.manuallocation

import android.app.Activity
import android.app.ProgressDialog
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.preference.PreferenceManager
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.database.AddedLocationDao
import com.zenvavio.prayertime.database.DatabaseHelper
import com.zenvavio.prayertime.model.AddedLocation
import com.zenvavio.prayertime.model.GeoPosition
import com.zenvavio.prayertime.module.location.service.impl.TimeZoneServiceImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * A tapped search result: loads the place's position and time zone, saves it as an added
 * location, selects it and closes the search with RESULT_OK, which the home screen answers by
 * using the selected location.
 */
class SearchResultClickListener(private val fragment: SearchLocationFragment) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes fragment.results directly, so that list must match the adapter's rows
        // in order. The cast fails for any other element type.
        val searchResult = fragment.results[position] as LocationSearchResult
        // The dialog is indeterminate and the user can cancel it. It is stored on the fragment so
        // that either callback can dismiss it.
        fragment.progressDialog = ProgressDialog.show(
            fragment.activity, null, fragment.getString(R.string.prayer_time_get_location_detail), true, true
        )
        fragment.searchService.fetchLocationDetail(searchResult)
            .flatMap { detail ->
                TimeZoneServiceImpl().fetchTimeZone(GeoPosition(detail.latitude, detail.longitude))
                    .map { timeZone -> AddedLocation().apply {
                        name = detail.label
                        countryCode = detail.countryCode
                        latitude = detail.latitude
                        longitude = detail.longitude
                        // A null time zone throws here inside map, and Rx routes the error to
                        // onLocationFailed.
                        timezoneId = timeZone!!.timeZoneId
                        timezoneOffset = timeZone.offset
                        dstOffset = timeZone.dst
                    } }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ location -> onLocationLoaded(location) }, { error -> onLocationFailed(error) })
            .addTo(fragment.disposables)
    }

    private fun onLocationLoaded(location: AddedLocation) {
        fragment.progressDialog?.dismiss()
        // If the fragment is no longer attached, nothing is saved or selected.
        val activity = fragment.activity ?: return
        val dao = AddedLocationDao(DatabaseHelper.getInstance(activity))
        dao.save(location)
        // The saved row is the newest one of that name
        val saved = dao.list().filter { it.name == location.name }.maxByOrNull { it.id } ?: return
        // apply writes asynchronously, so finish may run before the values reach disk. The values
        // are already visible in memory.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putLong("selected_location", saved.id)
            .putString("current_country_code", saved.countryCode)
            .apply()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    /**
     * Errors from either request, or from building the location, end up here.
     */
    private fun onLocationFailed(error: Throwable) {
        Timber.e(error, "Location detail failed")
        fragment.progressDialog?.dismiss()
        fragment.activity?.let {
            Toast.makeText(it, R.string.prayer_time_failed_connecting_server, Toast.LENGTH_SHORT).show()
        }
    }
}
