/*
 * Shows a bottom sheet that cannot be cancelled and offers to download the translation named by
 * its translation_id argument. It builds the prompt by finding the translation's code in one
 * string array and reading the same index from the descriptions and authors arrays. Tapping
 * download passes the language to the view model. The view model's state LiveData then drives the
 * sheet: downloading shows the progress indicator, downloaded closes the sheet, and any other
 * state brings back the prompt. Once shown, the dialog draws under a transparent navigation bar.
 */
package com.zenvavio.quran.scene.setting.translation

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvavio.prayertime.R
import com.zenvavio.quran.databinding.BottomsheetSuggestedTranslationDownloadBinding
import com.zenvavio.quran.kotlin.domain.TranslationLang
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SuggestedTranslationDownloadBottomSheet : BottomSheetDialogFragment() {
  val viewModel: SuggestedTranslationDownloadViewModel by viewModels()

  // The view model comes from the graph's view model component, through the host activity's
  // factory.
  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = requireActivity().defaultViewModelProviderFactory

  /**
   * Set in onCreateView, so any access before the view exists throws.
   */
  lateinit var viewBinding: BottomsheetSuggestedTranslationDownloadBinding

  /**
   * When not downloading, the prompt text is rebuilt from the arguments, so after a FAILED state
   * the original question and both buttons return.
   */
  private fun showDownloadState(isDownloading: Boolean) {
    viewBinding.messageTextView.text =
        if (isDownloading) getString(R.string.downloading) else buildConfirmationMessage()
    viewBinding.downloadProgressIndicator.visibility =
        if (isDownloading) View.VISIBLE else View.GONE
    viewBinding.downloadButton.visibility = if (isDownloading) View.GONE else View.VISIBLE
    viewBinding.laterButton.visibility = if (isDownloading) View.GONE else View.VISIBLE
  }

  private fun buildConfirmationMessage(): String {
    val languages = resources.getStringArray(R.array.translations)
    val translationCode = requireArguments().getString(ARG_TRANSLATION_ID)!!
    // The three arrays must list translations in the same order, because this one index reads all
    // of them.
    val languageIndex = languages.indexOf(TranslationLang.byCode(translationCode).code)
    val translationDescriptions = resources.getStringArray(R.array.translation_descriptions)
    val description = translationDescriptions[languageIndex]
    val translationAuthors = resources.getStringArray(R.array.translation_authors)
    val authors = translationAuthors[languageIndex]
    return getString(R.string.translation_download_confirmation_message, description, authors)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Back presses and outside taps do not close the sheet, so only the later button or a finished
    // download dismisses it.
    isCancelable = false
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val view = inflater.inflate(R.layout.bottomsheet_suggested_translation_download, container, false)
    viewBinding = BottomsheetSuggestedTranslationDownloadBinding.bind(view)
    return viewBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    viewBinding.messageTextView.text = buildConfirmationMessage()
    viewBinding.downloadButton.setOnClickListener {
      viewModel.download(TranslationLang.byCode(requireArguments().getString(ARG_TRANSLATION_ID)!!))
    }
    viewBinding.laterButton.setOnClickListener { dismissAllowingStateLoss() }
    // Because the observer is tied to the view lifecycle, LiveData sends the current state when
    // the view is recreated, so a download still in progress shows its indicator again.
    viewModel.state.observe(viewLifecycleOwner) { state ->
      when (state) {
        SuggestedTranslationDownloadViewModel.State.DOWNLOADING -> {
          showDownloadState(true)
        }
        SuggestedTranslationDownloadViewModel.State.DOWNLOADED -> {
          dismissAllowingStateLoss()
        }
        else -> showDownloadState(false)
      }
    }
    // The window is set up in the show listener because the dialog's window is ready by then.
    dialog?.setOnShowListener {
      val bottomSheetDialog = it as BottomSheetDialog
      bottomSheetDialog.window?.let { window ->
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setNavigationBarColor(Color.TRANSPARENT)
        // In night mode this is false, which gives light navigation icons; otherwise it is true,
        // which gives dark icons on the light sheet.
        val wic =
          if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
              Configuration.UI_MODE_NIGHT_YES) {
            false
          } else {
            true
          }
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = wic
        // This property exists only from Android Q, and turning it off stops the system adding a
        // scrim over the transparent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          window.isNavigationBarContrastEnforced = false
        }
      }
    }
  }

  companion object {
    const val ARG_TRANSLATION_ID = "translation_id"
  }
}
