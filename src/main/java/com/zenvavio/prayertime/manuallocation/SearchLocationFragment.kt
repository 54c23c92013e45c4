/*
 * Lets the user search for a location by typing. onCreateView inflates the layout and checks the
 * required child views one by one. It then wires the text field to SearchTextWatcher and the list
 * to an adapter and SearchResultClickListener. onViewCreated chooses the search service and the
 * debounce delay, which the watcher reads on each keystroke. The watcher writes into results,
 * searchCounter, searchQuery and disposables, and onDestroy disposes every search subscription
 * still held.
 */
package com.zenvavio.prayertime.manuallocation

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.PrayerTimeSearchLocationFragmentBinding
import com.zenvavio.prayertime.module.location.service.SearchLocationService
import com.zenvavio.prayertime.module.location.service.impl.GoogleSearchLocationService
import com.zenvavio.prayertime.module.location.service.impl.ZenvavioSearchLocationService
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class SearchLocationFragment : Fragment() {
    lateinit var viewBinding: PrayerTimeSearchLocationFragmentBinding
    var progressDialog: ProgressDialog? = null
    val results = ArrayList<Any>()
    var resultsAdapter: ArrayAdapter<Any>? = null
    lateinit var searchService: SearchLocationService
    /**
     * Raised by the watcher for each non-blank change; a search whose id no longer equals it is
     * dropped.
     */
    var searchCounter = 0
    var searchEditText: EditText? = null
    var resultsListView: ListView? = null
    /**
     * Holds every search subscription the watcher starts, until onDestroy disposes them.
     */
    val disposables = CompositeDisposable()
    var searchQuery: String? = null
    /**
     * Replaced in onViewCreated by the delay that belongs to the chosen service.
     */
    var debounceMillis: Long = 500
    val textWatcher = SearchTextWatcher(this)
    val itemClickListener = SearchResultClickListener(this)

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = layoutInflater.inflate(
            R.layout.prayer_time_search_location_fragment, container, false)

        // Bind the required child views, remembering which one is missing
        var missingId = R.id.poweredByGoogleImageView
        // Each view that is found moves missingId on to the next one, so the exception below names
        // the first view that is missing.
        val poweredByGoogleImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.poweredByGoogleImageView)
        if (poweredByGoogleImageView != null) {
            missingId = R.id.prayer_time_location_search_edittext
            val searchText = ViewBindings.findChildViewById<EditText>(view, R.id.prayer_time_location_search_edittext)
            if (searchText != null) {
                missingId = R.id.prayer_time_location_search_result_listview
                val resultList = ViewBindings.findChildViewById<ListView>(view, R.id.prayer_time_location_search_result_listview)
                if (resultList != null) {
                    missingId = R.id.progressBar
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                    if (progressBar != null) {

                        // The cast requires the layout's root to be a RelativeLayout.
                        viewBinding = PrayerTimeSearchLocationFragmentBinding.bind(view as RelativeLayout)

                        // Set textWatcher to search text input

                        searchEditText = searchText

                        resultsListView = resultList

                        searchText.addTextChangedListener(textWatcher)

                        // Setup search result list view

                        resultsAdapter = ArrayAdapter(requireContext(),
                            android.R.layout.simple_list_item_1, android.R.id.text1)

                        // The adapter starts empty; the watcher clears and refills it with each
                        // finished search.
                        resultsListView!!.adapter = resultsAdapter

                        resultsListView!!.onItemClickListener = itemClickListener

                        return viewBinding.root
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; the message gives that view's
        // resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposal happens in onDestroy rather than when the view goes, so searches started before
        // that still run to completion.
        disposables.dispose()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        searchEditText?.requestFocus()

        val searchFunctions = listOf(
            "ZENVAVIO",
            "ZENVAVIO",
            "ZENVAVIO",
            "ZENVAVIO",
            "ZENVAVIO"
        )

        // Randomize search function

        val searchFunction = searchFunctions.random()

        // The chosen name decides the branch below.
        Timber.d("Location search with %s", searchFunction)

        // Each branch pairs a service with its debounce delay and with the visibility of the
        // Google attribution image.
        if (searchFunction == "GOOGLE") {

            // Use google places api for search function

            searchService = GoogleSearchLocationService(requireContext())

            debounceMillis = 500

            // Show "Powered by Google" text

            viewBinding.poweredByGoogleImageView.setVisibility(View.VISIBLE)

        } else if (searchFunction == "ZENVAVIO") {

            // Use own location service

            searchService = ZenvavioSearchLocationService(requireContext())

            debounceMillis = 1000

            // Hide "Powered by Google" text

            viewBinding.poweredByGoogleImageView.setVisibility(View.INVISIBLE)

        }
    }

    class CancelSearchException() : Exception() {
        constructor(i: Int) : this()
    }
}
