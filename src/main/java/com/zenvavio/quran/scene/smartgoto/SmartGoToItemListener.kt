package com.zenvavio.quran.scene.smartgoto

import app.reader.AdapterItem
import app.reader.ItemClickListener
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import gotoitem.JuzGoToItem
import gotoitem.PageGoToItem
import gotoitem.SearchSurahItem
import kotlinx.coroutines.launch
import w0.t_2
import w0.u1_2

/**
 * Routes clicks on search results to the view model, and applies window insets to the list and the
 * app bar.
 */
class SmartGoToItemListener(
    val fragment: SmartGoToFragment
) : ItemClickListener, t_2 {

    override fun onItemClick(item: AdapterItem, view: View) {
        if (item is SearchSurahItem) {
            val viewModel = fragment.viewModel
            val suratAyatGoTo = item.destination
            val surat = suratAyatGoTo.surah
            // Ayat 1 stands for the whole surat and is handled right away. Any other ayat needs a
            // repository lookup, so it runs in viewModelScope and is cancelled when the view model
            // is cleared.
            if (suratAyatGoTo.ayatNumber == 1) {
                if (viewModel.searching) {
                    viewModel.selectedSurah.j(surat)
                } else {
                    viewModel.openSuratEvents.j(surat)
                }
            } else {
                viewModel.viewModelScope.launch { viewModel.onSuratAyatGoToClicked(suratAyatGoTo) }
            }
        } else {
            if (item is PageGoToItem) {
                val viewModel = fragment.viewModel
                val pageGoTo = item.destination
                viewModel.viewModelScope.launch { viewModel.onPageGoToClicked(pageGoTo) }
            } else {
                // Items of any other type are ignored.
                if (item is JuzGoToItem) {
                    val viewModel = fragment.viewModel
                    val juzGoTo = item.destination
                    viewModel.viewModelScope.launch { viewModel.onJuzGoToClicked(juzGoTo) }
                }
            }
        }
    }

    override fun m(view: View, v: u1_2): u1_2 {
        val insets = v.a

        // Inset type masks: system bars, navigation bars, display cutout, IME
        val systemBarInsets = insets.f(519)
        val navigationBarInsets = insets.f(2)
        val displayCutoutInsets = insets.f(128)
        val imeInsets = insets.f(8)

        val fragment = fragment

        val navigationBarBottom = navigationBarInsets.d
        // Side padding adds the navigation-bar and cutout insets. The same values go to the app
        // bar so that both stay aligned.
        val leftPadding = navigationBarInsets.a + displayCutoutInsets.a
        val rightPadding = navigationBarInsets.c + displayCutoutInsets.c

        val recyclerView = fragment.binding.recyclerView as RecyclerView
        recyclerView.setPadding(
            leftPadding,
            recyclerView.paddingTop,
            rightPadding,
            navigationBarBottom
        )

        // While the keyboard is shown, keep the list clear of it
        val imeBottom = imeInsets.d
        // A positive IME inset replaces the bottom padding set just above rather than adding to
        // it. With no keyboard, the navigation-bar value stays.
        if (imeBottom > 0) {
            val recyclerView2 = fragment.binding.recyclerView as RecyclerView
            recyclerView2.setPadding(
                recyclerView2.paddingLeft,
                recyclerView2.paddingTop,
                recyclerView2.paddingRight,
                imeBottom
            )
        }

        val appBarLayout = fragment.binding.appBar as AppBarLayout
        // The app bar's top padding comes from systemBarInsets, and its existing bottom padding is
        // kept.
        appBarLayout.setPadding(
            leftPadding,
            systemBarInsets.b,
            rightPadding,
            appBarLayout.paddingBottom
        )

        return v
    }
}
