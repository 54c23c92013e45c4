/*
 * Turns each edit of the location field into a debounced search whose results fill the fragment's
 * list. A blank field clears the results. Any other text raises the fragment's searchCounter,
 * shows the progress bar and starts an Rx chain, which is added to the fragment's disposables. The
 * counter is checked again before the search and when results arrive, so only the latest text
 * updates the views.
 */
package com.zenvavio.prayertime.manuallocation

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SearchTextWatcher(private val fragment: SearchLocationFragment
) : TextWatcher {

    override fun afterTextChanged(editable: Editable) {

    }

    /**
     * Handling search text that changing
     * for location autocomplete dropdown
     */
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

        // Edits made while the fragment is detached are ignored.
        if (fragment.activity == null) return
        val query = charSequence.toString()
        fragment.searchQuery = query
        val text = query.trim()
        // Blank or whitespace-only text clears the adapter and the result list and starts no
        // search.
        if (text.isEmpty()) {
            fragment.resultsAdapter?.clear()
            fragment.results.clear()
            fragment.resultsAdapter?.notifyDataSetChanged()
            return
        }
        // Typing "a" then "ab" quickly gives ids 1 and 2; when the first debounce ends the counter
        // is already 2, so its filter emits nothing and only "ab" is searched.
        fragment.searchCounter++
        val requestId = fragment.searchCounter
        fragment.viewBinding.progressBar.visibility = View.VISIBLE

        // Each keystroke starts its own one-item stream. The search runs debounceMillis later only if
        // no newer keystroke arrived, and toList delivers all its results in one main-thread update.
        // Results of a superseded search are ignored.
        Observable.just(query)
            .debounce(fragment.debounceMillis, TimeUnit.MILLISECONDS)
            .filter { requestId == fragment.searchCounter }
            .switchMap { fragment.searchService.searchLocation(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toList()
            .subscribe({ locations ->

                if (requestId != fragment.searchCounter) return@subscribe

                // These views are only touched after the counter check, so a stale search cannot
                // hide progress or replace results.
                fragment.viewBinding.progressBar.visibility = View.GONE

                fragment.resultsAdapter?.clear()

                fragment.resultsAdapter?.addAll(locations)

                fragment.resultsAdapter?.notifyDataSetChanged()

                fragment.results.clear()

                fragment.results.addAll(locations)

            }, {

                // A failed search hides the progress bar only if no newer search has started.
                if (requestId == fragment.searchCounter) {
                    fragment.viewBinding.progressBar.visibility = View.GONE
                }

            })
            .addTo(fragment.disposables)

    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

    }

}
