/*
 * Handles taps on search results and window insets for the search screen. System bar, navigation
 * bar and display cutout insets become padding on the result list, the app bar and the result
 * count text. A tapped result opens the reading screen with its surah and ayat.
 */
package com.zenvavio.quran.scene.search

import android.content.Intent
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.zenvavio.quran.scene.readsurat.ReadSuratActivity
import rj.AdapterItem
import rj.AyatItemClickListener

class SearchResultListener(private val fragment: SearchActivityFragment) :
    AyatItemClickListener, OnApplyWindowInsetsListener {
    /**
     * Lazy, so the padding from the layout is captured on the first inset pass, before any update.
     * Later passes then start from that base instead of piling insets on top of earlier ones.
     */
    private val countTextBasePaddingLeft by lazy { fragment.viewBinding.searchResultCountTextView.paddingLeft }
    private val countTextBasePaddingRight by lazy { fragment.viewBinding.searchResultCountTextView.paddingRight }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {

        val appBarInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars()
        )

        val resultRecyclerViewInsets = insets.getInsets(
            WindowInsetsCompat.Type.navigationBars()
        )

        val horizontalInsets = insets.getInsets(
            WindowInsetsCompat.Type.displayCutout()
        )

        // The side padding adds navigation bar and cutout insets. For example, a left cutout of 80
        // and a navigation bar of 0 give 80. Top padding is kept as it is.
        fragment.viewBinding.searchResultRecyclerView.updatePadding(
            left = resultRecyclerViewInsets.left + horizontalInsets.left,
            top = fragment.viewBinding.searchResultRecyclerView.paddingTop,
            right = resultRecyclerViewInsets.right + horizontalInsets.right,
            bottom = resultRecyclerViewInsets.bottom
        )

        // Only the app bar takes the top system bar inset, which keeps its content below the
        // status bar. Its bottom padding is left unchanged.
        fragment.viewBinding.appbar.updatePadding(
            left = resultRecyclerViewInsets.left + horizontalInsets.left,
            top = appBarInsets.top,
            right = resultRecyclerViewInsets.right + horizontalInsets.right
        )

        // These insets are added to the text's original padding. For example, 16 + 0 + 24 gives
        // 40.
        fragment.viewBinding.searchResultCountTextView.updatePadding(
            left = countTextBasePaddingLeft + resultRecyclerViewInsets.left + horizontalInsets.left,
            right = countTextBasePaddingRight + resultRecyclerViewInsets.right + horizontalInsets.right
        )


        // Returned unconsumed, so views further down still receive the same insets.
        return insets
    }


    override fun onItemClick(item: AdapterItem, view: View) {
        // Only SearchAyatItem is handled; taps on any other item type do nothing.
        when (item) {
            is SearchAyatItem -> {
                val context = fragment.requireContext()
                val ayat = item.ayat
                val intent = Intent(context, ReadSuratActivity::class.java)
                intent.putExtra("EXTRA_SURAT", ayat.surat)
                intent.putExtra("EXTRA_AYAT", ayat)
                context.startActivity(intent)
            }
        }

    }
}
