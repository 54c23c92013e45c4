/*
 * Scrolls the results list to the start surat the first time a layout pass shows the soft
 * keyboard, then unregisters itself. It reads the fragment's adapter, binding and view model
 * directly, so these must be set up before layout runs.
 */
package com.zenvavio.quran.scene.smartgoto

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gotoitem.SearchSurahItem

class KeyboardVisibilityListener(
    val fragment: SmartGoToFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val rect = Rect()
        val fragment = fragment
        val adapter = fragment.resultAdapter
        fragment.binding.root.getWindowVisibleDisplayFrame(rect)
        val height = fragment.binding.root.rootView.height

        // The keyboard counts as shown when the hidden area below the visible frame exceeds 15% of
        // the root height. For example, a height of 2000 and rect.bottom of 1600 gives 400 > 300.
        // Otherwise nothing happens, and the listener fires again on later layouts.
        if ((height - rect.bottom).toDouble() > height.toDouble() * 0.15) {
            // Keyboard is shown: scroll to the current surat once, then stop listening
            val itemCount = adapter.itemCount
            var position = 0
            while (position < itemCount) {
                val item = adapter.getItem(position)
                if (item is SearchSurahItem) {
                    // A null startSurat skips scrolling, but the listener is still removed below.
                    val surat = fragment.viewModel.startSurat
                    if (surat != null && item.destination.surat.number == surat.number) {
                        val rv = fragment.binding.resultRecyclerView as RecyclerView
                        val lm = rv.layoutManager as LinearLayoutManager
                        lm.scrollToPositionWithOffset(position, 0)
                        break
                    }
                }
                position += 1
            }
            (fragment.binding.resultRecyclerView as RecyclerView).viewTreeObserver.removeOnGlobalLayoutListener(this@KeyboardVisibilityListener)
        }
    }
}
