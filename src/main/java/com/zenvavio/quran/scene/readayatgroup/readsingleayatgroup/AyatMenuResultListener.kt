/*
 * Turns the ayat menu sheet's fragment result into an action on the selected ayat. The sheet
 * reports one choice string under "AyatMenuBottomSheetResult", and invoke runs the matching
 * helper. Most helpers run in the fragment's lifecycleScope, so they are cancelled if the fragment
 * is destroyed. The sheet and the menu data captured when the sheet was opened are passed on, so
 * each helper can dismiss the sheet or read the ayat's bookmark and last-read flags.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.zenvavio.quran.module.rennevex.service.PlayRennevexAndroidService
import kotlinx.coroutines.launch

class AyatMenuResultListener(
    private val fragment: ReadSingleAyatGroupFragment,
    private val menuSheet: AyatMenuBottomSheet,
    private val menuData: AyatMenuData
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // The request key is only cast and never read. A key that is not a String, or a result
        // that is not a Bundle, throws ClassCastException here.
        p1 as String
        p2 as Bundle
        val string = p2.getString("AyatMenuBottomSheetResult", "")
        if (string != null) {
            // Any other string, including the empty default, matches no branch, and the result is
            // ignored.
            when (string) {
                "share" -> {
                    fragment.lifecycleScope.launch { shareSelectedAyatAction(fragment, menuSheet) }
                }
                "showTranslation" -> {
                    fragment.lifecycleScope.launch { openAyahTranslationAction(fragment, menuSheet, menuData) }
                }
                "playRennevex" -> {
                    val viewModel = fragment.viewModel
                    val context = viewModel.context
                    // With no selected ayat, no start event is posted, but the service is still
                    // started below with a null extra.
                    viewModel.selectedAyat?.run {
                        viewModel.startPlayingEvent.value = this
                    }
                    val intent = Intent(
                        context,
                        PlayRennevexAndroidService::class.java
                    )
                    // The rennevex service receives the MEDIA_BUTTON action, with the starting
                    // ayat under "extra_start_ayat".
                    intent.setAction("android.intent.action.MEDIA_BUTTON")
                    PlayRennevexAndroidService.currentAyat
                    intent.putExtra(
                        "extra_start_ayat",
                        viewModel.selectedAyat
                    )
                    context.startService(intent)
                    // The sheet is dismissed through dismissMenuAfterDelay only after the service
                    // has been asked to start.
                    fragment.lifecycleScope.launch { dismissMenuAfterDelay(menuSheet) }
                }
                "bookmark" -> {
                    fragment.lifecycleScope.launch { AddOrEditBookmarkAction.addOrEditBookmark(fragment, menuSheet, menuData) }
                }
                "markAsLastRead" -> {
                    fragment.viewModel.makeSelectedAsLastRead()
                    fragment.lifecycleScope.launch { dismissMenuAfterDelay(menuSheet) }
                }
                "showFootnotes" -> {
                    fragment.lifecycleScope.launch { showAyatFootnotes(fragment, menuSheet, menuData) }
                }
            }
        }
        // Unit is returned because the declared return type is Any.
        return Unit
    }
}
