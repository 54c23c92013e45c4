/*
 * Works out which ayat sits at the top of the screen as the list scrolls, and loads more
 * continuous pages near either end. On each scroll it finds the first visible item that is a
 * ContinuousAyatAdapter and turns how far that item has scrolled past the top into a character
 * offset in its text layout. It then picks the ayat whose range covers that offset. That ayat goes
 * to the host through setTopAyat and to UpdateTopAyat in the view model's scope.
 */
package com.zenvavio.quran.scene.readayatgroup

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.quran.spans.ContinuousAyatAdapter
import kotlin.math.abs
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Keeps no state of its own; it reads the host's adapter and view model on every callback.
 */
class ReadAyatScrollListener(
    val fragment: ReadAyatGroupBaseActivity,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Only a LinearLayoutManager gives first and last visible positions, so any other layout
        // manager ends the callback.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // A null adapter counts as zero items, which makes the search range below empty.
        val totalItemCount = fragment.ayatAdapter?.itemCount ?: 0

        if (firstVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition != RecyclerView.NO_POSITION) {
            var continuousAdapter: ContinuousAyatAdapter? = null
            var index = firstVisibleItemPosition
            // Caps the search at the item count, so a visible position beyond the adapter is never
            // read.
            val endIndex = minOf(lastVisibleItemPosition + 1, totalItemCount)

            // Find the first continuous ayat item in the visible range
            while (index < endIndex) {
                val adapter = fragment.ayatAdapter?.getItem(index)
                if (adapter is ContinuousAyatAdapter) {
                    continuousAdapter = adapter
                    break
                }
                ++index
            }

            if (continuousAdapter != null) {
                val view = layoutManager.findViewByPosition(index)
                // A top above the list edge is negative; clamping keeps 0 for items not scrolled
                // past. For example, top -340 gives vertical 340 and the line at 340 px.
                val top = (view?.top ?: 0).coerceAtMost(0)
                Timber.v("scroll")

                val layout = continuousAdapter.textLayout
                val foundAyat = layout?.let {
                    Timber.v("scroll")
                    val currentLine = it.getLineForVertical(abs(top))
                    val startLine = it.getLineStart(currentLine)

                    // Ranges are half-open: startIndex 10 with endIndex 25 matches line starts 10
                    // to 24, so a line starting at 25 goes to the next ayat.
                    val ayat = continuousAdapter.ayatPositions.firstOrNull { ayatPosition ->
                        startLine < ayatPosition.endIndex && ayatPosition.startIndex <= startLine
                    }?.ayat
                    Timber.v("scroll")
                    ayat
                }

                foundAyat?.let {
                    fragment.setTopAyat(it)
                    // The header update runs as a coroutine that may finish after later scroll
                    // callbacks.
                    fragment.viewModel.viewModelScope.launch {
                        UpdateTopAyat(
                            viewModel = fragment.viewModel,
                            ayat = it,
                        ).execute()
                    }
                    Timber.v("scroll")
                }
            }

            // Triggers within five items of the end while moving down. For example, with 40 items
            // a last visible position of 35 qualifies. The return skips the upward check.
            if (lastVisibleItemPosition >= totalItemCount - 5 && dy > 0) {
                // continuous scroll down get next pages
                Timber.v("scroll")
                // isLoadingMore stops repeated requests while callbacks keep firing, and the page
                // bound stops loading at the final page.
                if (!fragment.viewModel.isLoadingMore && fragment.viewModel.lastPage < fragment.viewModel.totalPageCount) {
                    fragment.viewModel.loadContinuousAyatPage(false)
                } else {
                    Timber.v("scroll")
                }
                return
            }
            // The mirror case: first visible position 0 to 5 while moving up, with firstPage above
            // 1.
            if (firstVisibleItemPosition <= 5 && dy < 0) {
                // continuous scroll up get previous pages
                Timber.v("scroll")
                if (!fragment.viewModel.isLoadingMore && fragment.viewModel.firstPage > 1) {
                    fragment.viewModel.loadContinuousAyatPage(true)
                } else {
                    Timber.v("scroll")
                }
            }
        }
    }
}
