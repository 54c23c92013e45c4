/*
 * Handles result clicks and window insets for a SearchActivityFragment. Clicking an AyatSearchItem
 * opens ReadSuratActivity with that ayat and its surat as extras. Other item types are ignored.
 * Insets pad the result list, app bar and count text so they clear navigation bars, cutouts and
 * the top bar.
 */
package com.zenvavio.quran.scene.search

import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import android.content.Intent
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.zenvavio.quran.scene.readsurat.ReadSuratActivity

class SearchFragmentListener(private val fragment: SearchActivityFragment) : OnItemClickListener, OnApplyWindowInsetsListener {

    /**
     * This is read once, on first use, so each inset pass adds to the count text's original side
     * padding instead of stacking on earlier inset padding.
     */
    private val countTextBasePadding by lazy {
        fragment.viewBinding.searchResultCountTextView.let { it.paddingLeft to it.paddingRight }
    }

    override fun onItemClick(item: Item<*>, view: View) {
        when (item) {
            is AyatSearchItem -> {
                val context = fragment.requireContext()
                val ayat = item.ayat
                val intent = Intent(context, ReadSuratActivity::class.java)
                intent.putExtra("EXTRA_SURAT", ayat.surat)
                intent.putExtra("EXTRA_AYAT", ayat)
                context.startActivity(intent)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the top edge of these insets is used, as the app bar's top padding.
        val barInsets = insets.getInsets(519)
        val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val cutoutInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
        fragment.viewBinding.let { binding ->
            val left = navigationInsets.left + cutoutInsets.left
            val right = navigationInsets.right + cutoutInsets.right
            binding.searchResultRecyclerView.setPadding(left, binding.searchResultRecyclerView.paddingTop, right, navigationInsets.bottom)
            binding.appbar.setPadding(left, barInsets.top, right, binding.appbar.paddingBottom)
            // Side insets are added to the count text's original padding. Top and bottom stay as
            // they are.
            binding.searchResultCountTextView.setPadding(
                countTextBasePadding.first + left,
                binding.searchResultCountTextView.paddingTop,
                countTextBasePadding.second + right,
                binding.searchResultCountTextView.paddingBottom
            )
        }
        return insets
    }
}
