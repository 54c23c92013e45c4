/*
 * Applies values from the search view model's LiveData to the fragment's views. One class serves
 * every stream: the observerType fixed at construction decides how the untyped value is cast and
 * where it is shown.
 */
package com.zenvavio.quran.scene.search

import android.view.View
import androidx.lifecycle.Observer
import com.zenvavio.prayertime.R
import app.quran.Ayat
import timber.log.Timber

// 0: search results, 1: result count, otherwise: visibility of the result count
class SearchObserver(
    private val fragment: SearchActivityFragment,
    private val observerType: Int
) : Observer<Any?> {
    override fun onChanged(p1: Any?) {
        // The cast is unchecked, so each stream must deliver the type its branch expects, or a
        // ClassCastException is thrown.
        when (observerType) {
            0 -> {
                (p1 as List<Ayat>).let { ayats ->
                    fragment.adapter.clear()
                    // Each item takes the view model's query as it is at this moment.
                    fragment.adapter.update(ayats.map {
                        AyatSearchItem(
                            it,
                            fragment.viewModel.query
                        )
                    })
                    Timber.d("%d results", ayats.size)
                }
            }
            1 -> {
                (p1 as Int).let { size ->
                    fragment.viewBinding.searchResultCountTextView.text = fragment.resources
                        .getQuantityString(R.plurals.search_result_number, size, size)
                    // For a size of 3, the plural form for 3 is chosen and formatted with 3. The
                    // text is made visible whenever a count arrives.
                    fragment.viewBinding.searchResultCountTextView.visibility =
                        View.VISIBLE
                }
            }
            else -> {
                (p1 as Boolean).let { error ->
                    fragment.viewBinding.searchResultCountTextView.visibility =
                        if (error) View.VISIBLE else View.INVISIBLE
                }
            }
        }
    }
}
