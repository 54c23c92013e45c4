/*
 * Implements place search with one Places client and one autocomplete session token per instance,
 * both created at construction. Neither method does the work itself. Each returns a wrapper around
 * an IndexedCallable that receives an index and this instance: searchLocations passes index 10
 * with the query after this, and getLocationDetail passes index 9 with the search result before
 * this.
 */
package com.zenvavio.prayertime.module.location.service.impl

import dramerex.IndexedCallable
import android.content.Context
import ck.g_2
import ck.m_2
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.PlacesClient
import model.SearchResult
import nk.v_2
import place.LocationDetail
import search.PlacesSearch

class PlacesSearchImpl(val context: Context) : PlacesSearch {

    val placesClient: PlacesClient = Places.createClient(context)
    var sessionToken: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()

    override fun searchLocations(name: String): g_2<List<SearchResult>> {
        return mn.c_2(IndexedCallable(10, this, name), 1)
    }

    override fun getLocationDetail(searchResult: SearchResult): m_2<LocationDetail> {
        return v_2(IndexedCallable(9, searchResult, this), 1)
    }
}
