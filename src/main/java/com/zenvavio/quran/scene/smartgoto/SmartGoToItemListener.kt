/*
 * Routes clicks on search result rows to the view model and applies window insets as padding on
 * the result list and app bar. Surah rows that start at ayat 1 are published straight to a
 * LiveData without a lookup. Other ayat, page and juz rows start a coroutine in the view model's
 * scope that fetches the target before publishing it.
 */
package com.zenvavio.quran.scene.smartgoto

import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import gotoitem.JuzGoToItem
import gotoitem.PageGoToItem
import gotoitem.SearchSurahItem
import kotlinx.coroutines.launch
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class SmartGoToItemListener(
    val fragment: SmartGoToFragment
) : OnItemClickListener, OnApplyWindowInsetsListener {

    override fun onItemClick(item: Item<*>, view: View) {
        if (item is SearchSurahItem) {
            val viewModel = fragment.viewModel
            val suratAyatGoTo = item.destination
            val surat = suratAyatGoTo.surat
            // Ayat 1 stands for the whole surat. It goes to selectedSurah when a result is
            // expected and to openSuratEvents otherwise.
            if (suratAyatGoTo.ayatNumber == 1) {
                if (viewModel.expectResult) {
                    viewModel.selectedSurah.value = surat
                } else {
                    viewModel.openSuratEvents.value = surat
                }
            } else {
                // The lookup suspends, so it runs in viewModelScope rather than on this click. Row
                // types other than the three handled here are ignored.
                viewModel.viewModelScope.launch { viewModel.onSuratAyatGoToClicked(suratAyatGoTo) }
            }
        } else {
            if (item is PageGoToItem) {
                val viewModel = fragment.viewModel
                val pageGoTo = item.destination
                viewModel.viewModelScope.launch { viewModel.onPageGoToClicked(pageGoTo) }
            } else {
                if (item is JuzGoToItem) {
                    val viewModel = fragment.viewModel
                    val juzGoTo = item.destination
                    viewModel.viewModelScope.launch { viewModel.onJuzGoToClicked(juzGoTo) }
                }
            }
        }
    }

    override fun onApplyWindowInsets(view: View, v: WindowInsetsCompat): WindowInsetsCompat {
        val insets = v

        // Inset type masks: system bars, navigation bars, display cutout, IME
        val systemBarInsets = insets.getInsets(519)
        val navigationBarInsets = insets.getInsets(2)
        val displayCutoutInsets = insets.getInsets(128)
        val imeInsets = insets.getInsets(8)

        val fragment = fragment

        val navigationBarBottom = navigationBarInsets.bottom
        // Side padding adds the navigation bar and cutout insets, so 0 plus an 80-pixel cutout
        // gives 80 on that side.
        val leftPadding = navigationBarInsets.left + displayCutoutInsets.left
        val rightPadding = navigationBarInsets.right + displayCutoutInsets.right

        val recyclerView = fragment.binding.resultRecyclerView as RecyclerView
        recyclerView.setPadding(
            leftPadding,
            recyclerView.paddingTop,
            rightPadding,
            navigationBarBottom
        )

        // While the keyboard is shown, keep the list clear of it
        val imeBottom = imeInsets.bottom
        // The IME bottom replaces the navigation bar bottom rather than adding to it, so the list
        // never carries both.
        if (imeBottom > 0) {
            val recyclerView2 = fragment.binding.resultRecyclerView as RecyclerView
            recyclerView2.setPadding(
                recyclerView2.paddingLeft,
                recyclerView2.paddingTop,
                recyclerView2.paddingRight,
                imeBottom
            )
        }

        val appBarLayout = fragment.binding.appbar as AppBarLayout
        appBarLayout.setPadding(
            leftPadding,
            systemBarInsets.top,
            rightPadding,
            appBarLayout.paddingBottom
        )

        // The insets are returned unchanged, so they are not consumed here.
        return v
    }
}
