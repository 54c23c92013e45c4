/*
 * Acts on the action string that the ayat menu sheet returns as a fragment result, and sends it on
 * to the activity's view model, to another bottom sheet or to an activity dialog. Footnotes,
 * translation and bookmarks use the ayat from ayatHolder, while play and share use the view
 * model's highlightedAyat. Every matched branch dismisses the menu sheet, and an unknown action
 * does nothing.
 */
package com.zenvavio.quran.scene.readayatgroup

import android.os.Bundle
import androidx.fragment.app.setFragmentResultListener
import com.zenvavio.quran.scene.readayatgroup.addbookmark.AddBookmarkBottomSheet
import com.zenvavio.quran.scene.readayatgroup.editbookmark.EditBookmarkBottomSheet
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.AyatFootnotesBottomSheet
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.AyatMenuBottomSheet

// Handles the action picked in the ayat menu bottom sheet
class AyatMenuResultListener(
    private val appContainer: ReadAyatGroupBaseActivity,
    private val adapter: AyatMenuBottomSheet,
    private val ayatHolder: ContinuousAyatMenuData
) : (String, Bundle) -> Unit {
    /**
     * The request key is never read; only the action string in the bundle decides what runs.
     */
    override fun invoke(requestKey: String, bundle: Bundle) {

        // A missing action reads as the empty string, which matches no branch, so nothing happens
        // and the menu stays open.
        when (bundle.getString("AyatMenuBottomSheetResult", "")) {
            "markAsLastRead" -> {
                val viewModel = appContainer.viewModel
                viewModel.makeSelectedAsLastRead()
                adapter.dismiss()
            }

            "showFootnotes" -> {

                // The menu is dismissed before the footnotes sheet is shown, and the ayat goes in
                // as a parcelable under the key ayat, the same key the bookmark sheets use.
                adapter.dismiss()
                val ayat = ayatHolder.ayat
                val bs = AyatFootnotesBottomSheet().apply {
                    arguments = Bundle().apply { putParcelable("ayat", ayat) }
                }
                bs.show(appContainer.supportFragmentManager, "AyatFootnotesBottomSheet")
            }

            "playRennevex" -> {
                val viewModel = appContainer.viewModel
                // With no highlighted ayat no playback event is posted, but the menu still closes.
                viewModel.highlightedAyat?.let { viewModel.playFromAyatEvent.value = it }
                adapter.dismiss()
            }

            "share" -> {
                val viewModel = appContainer.viewModel

                viewModel.highlightedAyat?.let { appContainer.showShareDialog(it) }
                adapter.dismiss()
            }

            "showTranslation" -> {
                adapter.dismiss()
                appContainer.showAyahTranslation(ayatHolder.ayat)
            }

            "bookmark" -> {
                val ayat = ayatHolder.ayat
                // An unbookmarked ayat opens the add sheet and a bookmarked one opens the edit
                // sheet, and each is given a result listener built with a different number.
                if (!ayat.bookmarked) {
                    val b = AddBookmarkBottomSheet().apply {
                        arguments = Bundle().apply { putParcelable("ayat", ayat) }
                    }
                    b.show(appContainer.supportFragmentManager, "AddBookmarkBottomSheet")

                    b.setFragmentResultListener(
                        "AddBookmarkBottomSheet",
                        AyatGroupResultListener(appContainer, 3)
                    )

                } else {
                    val b = EditBookmarkBottomSheet().apply {
                        arguments = Bundle().apply { putParcelable("ayat", ayat) }
                    }
                    b.show(appContainer.supportFragmentManager, "EditBookmarkBottomSheet")
                    b.setFragmentResultListener(
                        "AddBookmarkBottomSheet",
                        AyatGroupResultListener(appContainer, 2)
                    )
                }
                adapter.dismiss()
            }
        }
    }

}
