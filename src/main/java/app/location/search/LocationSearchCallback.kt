/*
 * The type given at construction picks what one invocation does. Type 0 runs a search only if its
 * query is still current. Type 1 fills the result list and type 2 handles a failed search. Type 3
 * saves a chosen location and returns to the home screen, and any other type reports a failed
 * detail lookup. Types 1 and 2 both decrement the fragment's searchCounter and hide third only
 * when it reaches zero, so the count stays balanced only if each started search reaches one of
 * them once.
 */
package app.location.search

import android.app.Activity
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.Toast
import app.support.AddedLocationDao
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.manuallocation.SearchLocationFragment
import com.zenvavio.prayertime.model.AddedLocation
import com.zenvavio.prayertime.scene.home.view.HomeActivity
import logging.Logger
import reminder.AppDatabase2

class LocationSearchCallback(
    val fragment: SearchLocationFragment,
    val type: Int
) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        when (type) {
            0 -> {
                val query = it as String
                // Stale queries are dropped. If "Par" was queued but searchQuery is now "Paris",
                // this throws CancelSearchException, which type 2 recognises and handles without a
                // toast.
                if (query == fragment.searchQuery) {
                    "Let's search ".plus(query)
                    Logger.d()
                    return fragment.searchLocationService.search(fragment.searchQuery!!)
                } else {
                    "Won't search ".plus(query)
                    Logger.d()
                    throw SearchLocationFragment.CancelSearchException(0)
                }
            }
            1 -> {
                val listQuery = it as List<AddedLocationListFragment>
                if (fragment.resultsAdapter != null) {
                    fragment.resultsAdapter?.clear()
                }
                // The adapter and results are cleared and then filled in step, so a position in
                // the adapter matches the same position in results.
                fragment.results.clear()
                if (listQuery.isNotEmpty()) {
                    for (location in listQuery) {
                        // Only entries whose searchText equals the current query are kept. A
                        // non-empty list with no match therefore shows nothing, while an empty
                        // list shows the not-found toast.
                        if (location.searchText == fragment.searchQuery) {
                            fragment.resultsAdapter!!.add(location.label)
                            fragment.results.add(location)
                        }
                    }
                } else {
                    Toast.makeText(
                        fragment.activity,
                        fragment.getString(R.string.location_not_found),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                if (fragment.resultsAdapter != null) {
                    fragment.resultsAdapter?.notifyDataSetChanged()
                }
                // With two searches in flight the counter goes from 2 to 1, so third stays
                // visible, and it is hidden only when the second one finishes and the counter
                // reaches 0.
                fragment.searchCounter--
                if (fragment.searchCounter == 0) {
                    fragment.viewBinding.third.visibility = View.INVISIBLE
                }
            }
            2 -> {
                if (it !is SearchLocationFragment.CancelSearchException) {
                    Toast.makeText(
                        fragment.activity,
                        R.string.prayer_time_failed_connecting_server,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                fragment.searchCounter--
                if (fragment.searchCounter == 0) {
                    fragment.viewBinding.third.visibility = View.INVISIBLE
                }
            }
            3 -> {
                val fullLocation = it as AddedLocation
                fragment.progressDialog?.dismiss()
                // If the fragment has no activity, the location is not saved and nothing else
                // happens.
                fragment.activity?.let { activity ->
                    val db = AppDatabase2.getInstance(activity)
                    AddedLocationDao(db).save(fullLocation)
                    // The selection preference is written only for a positive id, so other ids
                    // leave the previous selection in place.
                    if (fullLocation.id > 0) {
                        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putLong("selected_location", fullLocation.id).apply()
                    }
                    Toast.makeText(
                        activity,
                        R.string.prayer_time_location_has_been_saved,
                        Toast.LENGTH_LONG
                    ).show()
                    activity.setResult(Activity.RESULT_OK)
                    // CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity to the front and
                    // removes the activities above it, and then this activity finishes.
                    val intent = Intent(activity, HomeActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }
                    fragment.startActivity(intent)
                    activity.finish()
                }
            }
            else -> {
                val e = it as Throwable
                fragment.progressDialog?.dismiss()
                Toast.makeText(
                    fragment.activity,
                    fragment.getString(R.string.unable_to_get_location_detail),
                    Toast.LENGTH_LONG
                )
                    .show()
                Logger.e()
            }
        }
        // Every branch except a successful type 0 search ends here with Unit.
        return Unit
    }
}
