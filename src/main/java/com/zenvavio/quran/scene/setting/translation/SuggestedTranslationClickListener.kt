/*
 * Handles taps on the suggested-translation bottom sheet. The action code fixed at construction
 * picks one of two paths: start downloading the translation named in the sheet's arguments through
 * its view model, or clear the suggestion and close the sheet. The view model's state field is
 * what stops a download from starting twice.
 */
package com.zenvavio.quran.scene.setting.translation

import android.view.View
import androidx.lifecycle.viewModelScope
import com.zenvavio.quran.kotlin.domain.TranslationLang
import kotlinx.coroutines.launch

class SuggestedTranslationClickListener(
    private val sheet: SuggestedTranslationDownloadBottomSheet,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0 starts the download, any other action dismisses the suggestion
        when (action) {
            0 -> {
                val viewModel = sheet.viewModel
                // The !! throws if the sheet was opened without a "translation_id" argument.
                val translationId = sheet.requireArguments()
                    .getString("translation_id")!!
                val lang = TranslationLang.parse(translationId)
                // Repeated taps are ignored while a download is already running.
                if (viewModel.state.value == SuggestedTranslationDownloadViewModel.State.DOWNLOADING) {
                    return
                }
                // State is set before launching, so a second tap that lands before the coroutine
                // starts still sees DOWNLOADING.
                viewModel.state.value = SuggestedTranslationDownloadViewModel.State.DOWNLOADING
                viewModel.viewModelScope.launch {
                    viewModel.download(lang)
                }
            }

            else -> {
                // The stored suggestion is cleared before dismissing, so the sheet is not offered
                // again for it.
                sheet.viewModel.settings.setSuggestedTranslationLang(null)
                sheet.dismiss()
            }
        }
    }
}
