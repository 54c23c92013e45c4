/*
 * Applies one kind of view-model update to the fragment, chosen by the selector fixed at
 * construction. Most selectors cast p1 to their own type (Boolean, list data, display config,
 * Ayat, Surat, header info or height). They then replace or patch the fragment's adapter items,
 * scroll the list, update the header views, or show a dialog, snackbar or menu sheet. Selectors 2
 * and 10 reload the list and restore the view model's saved scroll state. They then hand any ayat
 * left in fragment.selectedAyat by selector 7 to ClearPendingTask. A p1 of the wrong type for its
 * selector throws ClassCastException.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

import android.os.Bundle
import android.view.View
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.AyatViewMode
import com.zenvavio.quran.scene.readayatgroup.ReadAyatGroupBaseActivity
import com.zenvavio.quran.scene.readayatgroup.TajwidTextColorizer
import androidx.fragment.app.setFragmentResultListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.xwray.groupie.Item
import timber.log.Timber
import app.quran.Ayat
import app.quran.Surat
import meldenix.AyatRowItem
import meldenix.SuratHeaderItem
import app.quran.wordbyword.WordByWordItem

/**
 * The selector picks one branch of invoke for the whole life of the instance, and any value
 * outside 0 to 17 goes to the share branch at the end.
 */
class ReadSingleAyatGroupCallback(
    private val fragment: ReadSingleAyatGroupFragment,
    private val selector: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (selector) {
            // Offers sign-in. The positive button forwards to AyatMenuListener.onSignInRequired,
            // and the negative button has no listener, so it only closes the dialog.
            0 -> {
                val builder = MaterialAlertDialogBuilder(fragment.requireContext())
                builder.setMessage(R.string.sign_in_suggestion)
                builder.setPositiveButton(R.string.action_sign_in) { _, _ -> AyatMenuListener(fragment).onSignInRequired() }
                builder.setNegativeButton(R.string.skip_sign_in, null)
                val dialogHandle = builder.create()
                dialogHandle.show()
                return Unit
            }
            1 -> {
                // p1 must be a non-null Boolean. False hides the fast scroller with GONE, so it
                // takes no layout space.
                fragment.viewBinding.fastScroller.setVisibility(if (p1 as Boolean) View.VISIBLE else View.GONE)
                return Unit
            }
            2 -> {
                p1 as WordByWordData

                // The adapter is cleared before adding, so the word-by-word rows replace the whole
                // list instead of being appended to it.
                fragment.adapter.clear()
                fragment.adapter.addAll(p1.wordByWordItemList)

                fragment.viewModel.needsReload = true

                // Restores the scroll state saved in the view model, so the reloaded list reopens
                // at the same place.
                fragment.linearLayoutManager.onRestoreInstanceState(fragment.viewModel.scrollingState)
                // An ayat left by selector 7, after scrollToAyat failed, is handed to
                // ClearPendingTask through post. The task then runs later on the UI thread, not
                // inside this update.
                fragment.selectedAyat?.run {
                    fragment.viewBinding.ayatRecyclerView
                        .post(ClearPendingTask(fragment, this, 0))
                }
                return Unit
            }
            3 -> {
                p1 as AyatDisplayConfig?

                val vmViewModel: ReadSingleAyatGroupViewModel = fragment.viewModel
                val aaAdapter = fragment.adapter

                // A null or any other view mode leaves the items unchanged.
                when (vmViewModel.ayatViewModeLiveData.value) {
                    AyatViewMode.REGULAR ->
                    {
                        val array2 = aaAdapter
                        var num2 = array2.itemCount
                        var num3 = 0
                        // Every AyatRowItem gets the same config object. p1!! throws only when p1
                        // is null and at least one such row exists.
                        while (num3 < num2) {
                            val item2 = array2.getItem(num3)
                            if (item2 is AyatRowItem) {
                                val ari = item2
                                ari.ayatDisplayConfig = p1!!
                            }
                            num3++
                        }
                        // The whole range is redrawn, since any row may have changed.
                        aaAdapter.notifyItemRangeChanged(
                            0,
                            array2.itemCount
                        )
                    }
                    AyatViewMode.WORD_BY_WORD ->
                    {
                        val array = aaAdapter
                        val num = array.itemCount
                        // Word-by-word rows take only arabicType from the config, and the rest of
                        // the config is not used here.
                        for (index in 0 until num) {
                            val item = array.getItem(index)
                            if (item is WordByWordItem) {
                                val wbwi = item
                                wbwi.arabicType = p1!!.arabicType
                            }
                        }
                        aaAdapter.notifyItemRangeChanged(
                            0,
                            array.itemCount
                        )
                    }
                    else -> {}
                }
                return Unit
            }
            4 -> {
                p1 as AyatRowDisplayConfig?

                val vmViewModel: ReadSingleAyatGroupViewModel = fragment.viewModel
                val aaAdapter = fragment.adapter

                when (vmViewModel.ayatViewModeLiveData.value) {
                    AyatViewMode.REGULAR ->
                    {
                        val array2 = aaAdapter
                        var num2 = array2.itemCount
                        var num3 = 0
                        while (num3 < num2) {
                            val item2 = array2.getItem(num3)
                            if (item2 is AyatRowItem) {
                                (item2 as AyatRowItem).ayatRowDisplayConfig = p1!!
                            }
                            num3++
                        }
                        aaAdapter.notifyItemRangeChanged(
                            0,
                            array2.itemCount
                        )
                    }
                    // A row display config has no effect in word-by-word mode.
                    AyatViewMode.WORD_BY_WORD ->
                    {
                    }
                    else -> {}
                }
                return Unit
            }
            5 -> {
                p1 as AyatMenuData
                val ayat = p1.ayat
                val sheet = AyatMenuBottomSheet()
                val bundle = Bundle()
                // The sheet reads these arguments, and showTranslation is always passed as false
                // from here.
                bundle.putParcelable("ayat", ayat)
                bundle.putBoolean("markedAsLastRead", p1.markedAsLastRead)
                bundle.putBoolean("bookmarked", p1.bookmarked)
                bundle.putBoolean("showTranslation", false)
                sheet.arguments = bundle
                // The sheet is shown in the fragment's child fragment manager under the tag
                // "AyatMenuBottomSheet".
                sheet.show(fragment.childFragmentManager, "AyatMenuBottomSheet")
                val resultListener = AyatMenuResultListener(fragment, sheet, p1)
                // The listener is registered on the sheet itself with the sheet's request key.
                // Each result goes to AyatMenuResultListener together with this sheet and this
                // menu data.
                sheet.setFragmentResultListener(
                    AyatMenuBottomSheet.AYAT_MENU_BOTTOM_SHEET_FRAGMENT_REQUEST_KEY
                ) { key, result -> resultListener(key, result) }
                return Unit
            }
            6 -> {
                p1 as Ayat

                val agAdapter = fragment.adapter
                val array = agAdapter
                val num = array.itemCount
                var num2: Int = -1
                var aItem: Item<*>? = null
                // A linear search for the first ayat row whose state equals p1. For example, if p1
                // matches row 7, num2 becomes 7 and only that row is redrawn.
                for (index in 0 until num) {
                    val ayat2 = array.getItem(index)
                    if (ayat2 is AyatStateHolder && (ayat2 as AyatStateHolder).state == p1) {
                        aItem = ayat2
                        num2 = index
                        break
                    }
                }

                val ash = aItem as AyatStateHolder?
                if (ash != null) {
                    // The passed instance replaces the equal state already held, and that row is
                    // redrawn. If no row matches, nothing changes.
                    ash.state = p1
                    agAdapter.notifyItemChanged(num2)
                }
                return Unit
            }
            7 -> {
                p1 as Ayat
                // On success nothing is stored. Otherwise the ayat is kept in
                // fragment.selectedAyat for the next list reload by selector 2 or 10.
                if (fragment.scrollToAyat(p1)) {
                    return Unit
                }
                fragment.selectedAyat = p1
                return Unit
            }
            8 -> {
                p1 as Surat
                val adapter = fragment.adapter
                var svm = fragment.viewModel
                Timber.d("scroll to the header in %s", svm.ayatGroup)
                val array2 = adapter
                val num3 = array2.itemCount
                // The first header whose surat equals p1 is scrolled to the top with zero offset.
                // If the surat has no header in the list, no scroll happens.
                for (index in 0 until num3) {
                    val item2 = array2.getItem(index)
                    if (item2 is SuratHeaderItem && (item2 as SuratHeaderItem).surat == p1) {
                                fragment.linearLayoutManager.scrollToPositionWithOffset(index, 0)
                        break
                    }
                }
                return Unit
            }
            9 -> {
                p1 as Ayat

                // Confirms a new bookmark with the surat name and the ayat number text built by
                // TajwidTextColorizer.
                Snackbar.make(fragment.viewBinding.root,
                    fragment.getString(
                        R.string.ayat_bookmarked,
                        p1.surat.name,
                        TajwidTextColorizer.getAyatNumberText(
                            p1.surat.number, p1.number, fragment.requireContext()
                        )
                    ),
                    Snackbar.LENGTH_SHORT
                ).show()
                return Unit
            }
            10 -> {
                p1 as AyatListData
                val agAdapter2 = fragment.adapter
                agAdapter2.clear()
                agAdapter2.addAll(p1.ayatItemList)

                fragment.viewModel.needsReload = true
                fragment.linearLayoutManager.onRestoreInstanceState(fragment.viewModel.scrollingState)

                fragment.selectedAyat?.run {
                    fragment.viewBinding.ayatRecyclerView
                        .post(ClearPendingTask(fragment, this, 1))
                }
                return Unit
            }
            11 -> {
                p1 as Ayat
                Snackbar.make(fragment.viewBinding.root, fragment.getString(R.string.ayat_bookmark_edited), Snackbar.LENGTH_SHORT).show()
                return Unit
            }
            12 -> {
                p1 as LastRead
                // %.0f rounds the progress to a whole number, for example 42.6 becomes "43", using
                // the default locale.
                Snackbar.make(fragment.viewBinding.root,
                    fragment.getString(
                        R.string.ayat_marked_as_last_read,
                        p1.suratName,
                        p1.ayatNumber,
                        String.format("%.0f", java.lang.Double.valueOf(p1.juzProgress)),
                        p1.juzNumber
                    ),
                    Snackbar.LENGTH_LONG
                ).show()
                return Unit
            }
            13 -> {
                p1 as HeaderInfo

                // Fills the header bar (juz number, surat number, surat name, ayat count, page and
                // juz progress) from one HeaderInfo.
                fragment.viewBinding.juzNumberTextView.setText(
                    fragment.requireContext().getString(
                        R.string.juz_number,
                        p1.juzNumber
                    )
                )
                fragment.viewBinding.suratInfoTextView.setText(
                    fragment.requireContext().getString(
                        R.string.no_and_sura_name_and_number_of_ayat,
                        p1.suratNumber,
                        p1.suratName,
                        p1.ayatInSurat
                    )
                )
                fragment.viewBinding.pageNumberTextView.setText(
                    fragment.requireContext()
                        .getString(R.string.page, p1.page)
                )
                val juzProgress = p1.juzProgress
                fragment.viewBinding.juzProgressBar.setProgressPercentage(juzProgress, false)
                return Unit
            }
            14 -> {
                val item = fragment.findAyatItem(p1 as Ayat)
                if (item != null) {
                    // The position is unused. Only AyatRowItem rows get the highlight, and
                    // notifyChanged redraws that item alone.
                    val (position, ayatStateHolder) = item
                    if (ayatStateHolder is AyatRowItem) {
                        ayatStateHolder.highlighted = true
                        ayatStateHolder.notifyChanged()
                    }
                }
                return Unit
            }
            15 -> {
                // This mirrors selector 14 but clears the highlight. An ayat with no row in the
                // list is ignored.
                val item = fragment.findAyatItem(p1 as Ayat)
                if (item != null) {
                    val (position, ayatStateHolder) = item
                    if (ayatStateHolder is AyatRowItem) {
                        ayatStateHolder.highlighted = false
                        ayatStateHolder.notifyChanged()
                    }
                }
                return Unit
            }
            16 -> {
                // A null height is not passed through to the cast to Int below.
                p1 as Int?

                // A null or zero height falls back to the fragment's default guideline end
                val int = if (p1 == null || p1 == 0) {
                    fragment.sequentialReadingHeight
                } else {
                    p1
                }
                fragment.viewBinding.guideline.setGuidelineEnd(int as Int)
                return Unit
            }
            17 -> {
                // Jumps straight to the first row without smooth scrolling.
                fragment.viewBinding.ayatRecyclerView.scrollToPosition(0)
                return Unit
            }
            else -> {
                // Any selector not listed above lands here. The share dialog is shown only when
                // the host activity is a ReadAyatGroupBaseActivity, and otherwise nothing happens.
                p1 as Ayat
                val activity = fragment.activity
                if (activity is ReadAyatGroupBaseActivity) {
                    (activity as ReadAyatGroupBaseActivity).showShareDialog(p1)
                }
                return Unit
            }
        }
    }
}
